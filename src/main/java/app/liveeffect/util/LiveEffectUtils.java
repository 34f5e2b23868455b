package app.liveeffect.util;

import android.content.Context;

import java.util.Collection;

import prefs.PreferenceHelper;

/**
 * Small shared helpers.
 */
public final class LiveEffectUtils {
    public static boolean isCollectionNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    /** Keeps the yearly Prime price the store reported, shown on the Prime screen next time. */
    public static void savePrimeYearPrice(Context context, String price) {
        PreferenceHelper helper = PreferenceHelper.getInstance(context);
        String prefsName = PreferenceHelper.getPrefsName(context);
        helper.putString(prefsName, "pref_year_sub_price", price);
        helper.commit(prefsName);
    }
}
