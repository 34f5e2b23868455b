package app.liveeffect.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Preference and permission helpers of the live-effect screens. */
public class BackgroundTaskRunner {
    /** The shared background executor (its threads start on first use). */
    public static final ExecutorService shared = Executors.newCachedThreadPool();

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** The names of the files unpacked into a wallpaper folder, ';'-terminated. */
    public static void putFileList(Context context, String path, String fileList) {
        getPrefs(context).edit().putString("pref_file_list_" + path, fileList).apply();
    }

    /** The local folder a wallpaper's resource URL was unpacked into. */
    public static void putResourcePath(Context context, String url, String path) {
        getPrefs(context).edit().putString("pref_resource_path_" + url, path).apply();
    }

    /** The effect config of the wallpaper being applied. */
    public static void putCurrentConfig(Context context, String config) {
        getPrefs(context).edit().putString("pref_current_config", config).apply();
    }

    /** The folder of the wallpaper being applied. */
    public static void putCurrentPath(Context context, String path) {
        getPrefs(context).edit().putString("pref_current_path", path).apply();
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** True once the user has refused the storage permission; it is then not asked again. */
    public static boolean isPermissionRequestDenied(Context context) {
        return getPrefs(context).getBoolean("pref_storage_permission_denied", false);
    }

    /** The icon theme the welcome guide chose (0: the icon pack's own icons). */
    public static void setIconTheme(Context context, int theme) {
        getPrefs(context).edit().putInt("pref_icon_theme", theme).apply();
    }

    /** The package of the icon pack the welcome guide chose. */
    public static void setIconPackName(Context context, String packageName) {
        getPrefs(context).edit().putString("pref_icon_pack_name", packageName).apply();
    }

    /** A background job's failure: logged, the job ends without a result. */
    public static void handleFailure(Throwable t) {
        Log.w("BackgroundTaskRunner", "background task failed", t);
    }

    /** Runs job on the shared pool, then uiJob (if any) on the main thread once job is done. */
    public static void execute(Runnable job, Runnable uiJob) {
        shared.execute(() -> {
            job.run();
            if (uiJob != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(uiJob);
        });
    }
}
