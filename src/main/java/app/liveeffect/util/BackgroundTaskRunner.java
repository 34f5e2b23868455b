package app.liveeffect.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Preference, permission, toast and request helpers of the live-effect and search screens. */
public class BackgroundTaskRunner {
    /** Gets the body of a reply to requestUrl, on the background thread. */
    public interface ResponseCallback {
        void onResponse(String body);
    }

    /** The shared background executor (its threads start on first use). */
    public static final ExecutorService shared = Executors.newCachedThreadPool();

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** The "p_preferences_name" preferences, opened by their first user. */
    public static SharedPreferences prefs;

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Whether the wallpaper of that name is among the user's favourites. */
    public static boolean isFavorite(Context context, String name) {
        return LiveEffectUtils.hasWallpaper(context, "pref_favorite_wallpapers", name);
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

    /** A toast of the text for the duration (Toast.LENGTH_SHORT or LENGTH_LONG), not yet shown. */
    public static Toast createToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Posts the params as a form to the url on the shared executor. A callback that is a
     * ResponseCallback gets the reply's body; a failed request is only logged.
     */
    public static void requestUrl(String url, Bundle params, Object callback) {
        shared.execute(() -> {
            FormBody.Builder form = new FormBody.Builder();
            for (String key : params.keySet()) {
                form.add(key, String.valueOf(params.get(key)));
            }
            Request request = new Request.Builder().url(url).post(form.build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null && callback instanceof ResponseCallback) {
                    ((ResponseCallback) callback).onResponse(response.body().string());
                } else if (response.isSuccessful() && response.body() != null && callback instanceof app.nav.BackCallback) {
                    ((app.nav.BackCallback) callback).back(response.body().string());
                }
            } catch (IOException e) {
                handleFailure(e);
            }
        });
    }
}
