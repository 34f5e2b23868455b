package app.liveeffect.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Helpers of the side bar and search page (this file holds only the members they use): the eye
 * protection settings in the default prefs, and the search page's cache files in filesDir.
 */
public final class LiveEffectUtils {
    private LiveEffectUtils() {
    }

    public static boolean isEyeProtectionOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_eye_protection", false);
    }

    public static void setEyeProtection(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_eye_protection", on).commit();
    }

    /** The scheduled start, "HH:mm". */
    public static String getProtectionStartTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_protection_start_time", "22:00");
    }

    /** The start time, as the start-time picker reads it. */
    public static String getTimeString(Context context) {
        return getProtectionStartTime(context);
    }

    /** The scheduled end, "HH:mm". */
    public static String getProtectionEndTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_protection_end_time", "07:00");
    }

    /** A search cache file (HotWord.txt, TopSites.txt) in the app's files folder. */
    public static File getSearchFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /** The file's text, or null when it can't be read. */
    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveSearchText(Context context, String text, String name) {
        try (FileOutputStream out = new FileOutputStream(getSearchFile(context, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void openUrlInBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
