package utils;

/**
 * Device facts the side bar reads; deviceFlag is read by StorageManageView and set by nothing here.
 */
public final class DeviceUtils {
    public static boolean deviceFlag;

    private DeviceUtils() {
    }
}
