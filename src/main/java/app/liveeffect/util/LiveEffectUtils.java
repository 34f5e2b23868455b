package app.liveeffect.util;

import java.util.Collection;

/**
 * Static helpers shared by the live-effect, wallpaper and launcher code. Only the members the
 * built callers use.
 */
public final class LiveEffectUtils {

    private LiveEffectUtils() {
    }

    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isCollectionNotEmpty(Collection collection) {
        return !isCollectionEmpty(collection);
    }
}
