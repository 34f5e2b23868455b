package platform;

import android.os.Build;

/** The device's SDK level, read once. */
public final class SdkVersion {
    public static final Integer sdkVersion = Build.VERSION.SDK_INT;
}
