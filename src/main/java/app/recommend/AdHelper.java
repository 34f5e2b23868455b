package app.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import ads.AdManager;

/**
 * Holds the ad-mix config (the units and the recommended apps), fetched from requestUrl and
 * cached in da_cache/da_mix.json, and the daily limits that stop requests and shows.
 */
public final class AdHelper {
    public static final Object lock = new Object();
    /** The ad-mix config JSON, "" until one was fetched or read from the cache. */
    public static String config = "";
    /** Where the ad-mix config is fetched from: a setting (system property), empty turns fetching off. */
    public static String requestUrl = System.getProperty("plauncher.ad_config_url", "");

    private static final String[] INT_LIMITS = {"ad_req_max", "ad_show_max", "ad_click_max", "ad_ourapp_showout_ramdon_factor"};

    /**
     * Takes a fetched config: a response that is not a JSON object throws JSONException and
     * changes nothing. Otherwise it is cached, becomes the current config, and the limits it
     * names are stored in "damixgg_pref".
     */
    public static void handleResponse(Context context, String response) throws JSONException, IOException {
        JSONObject json = new JSONObject(response);
        File file = RecommendCache.cacheFile(context);
        if (file != null) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(response.getBytes(StandardCharsets.UTF_8));
            }
        }
        synchronized (lock) {
            config = response;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).edit();
        for (String key : INT_LIMITS) {
            if (json.has(key)) editor.putInt(key, json.optInt(key));
        }
        if (json.has("request_ad_at_startup_f")) {
            editor.putBoolean("request_ad_at_startup_f", json.optBoolean("request_ad_at_startup_f", true));
        }
        editor.commit();
    }

    /** Reads the cached config when none is held yet. */
    public static void loadCachedConfig(Context context) {
        synchronized (lock) {
            if (!TextUtils.isEmpty(config)) return;
            String cached = RecommendCache.getCachedData(context);
            if (cached != null) config = cached;
        }
    }

    /** False once today's filled and unfilled requests reach the daily request cap. */
    public static boolean canRequestAd(Context context) {
        int requests = AdManager.getDailyCount(context, "daily_req_ad_filled")
                + AdManager.getDailyCount(context, "daily_req_ad_no_filled");
        return requests < AdManager.maxDailyRequests;
    }

    /** False once today's shows or clicks reach their daily caps. */
    public static boolean canShowAd(Activity activity) {
        return AdManager.getDailyCount(activity, "daily_show_ad") < AdManager.maxDailyShows
                && AdManager.getDailyCount(activity, "daily_click_ad") < AdManager.maxDailyClicks;
    }

    /** Remembers when an ad was last shown. */
    public static void recordShow(Context context) {
        context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).edit()
                .putLong("last_show_ad_time", System.currentTimeMillis()).apply();
    }
}
