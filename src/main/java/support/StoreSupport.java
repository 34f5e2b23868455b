package support;

/** Store state the wallpaper store's pages need before they are built. */
public final class StoreSupport {
    /** Nothing to prepare in this build: the store host sets up the config files (KKStoreTabHostActivity). */
    public static void prepare() {
    }
}
