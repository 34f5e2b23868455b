package analytics;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import android.app.Activity;

import hotsitemodel.HotSiteItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Records an analytics event (here: to the log).
 */
public final class AnalyticsLogger {
    /** Closes closeable, ignoring null and a failed close. */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public static void closeInputQuietly(java.io.InputStream in) {
        closeQuietly(in);
    }

    public static void closeOutputQuietly(java.io.OutputStream out) {
        closeQuietly(out);
    }

    public static void log(String event) {
        Log.i("AnalyticsLogger", event);
    }

    /** The served or cached hot words: a JSON array of strings. */
    public static List<String> parseHotWords(String json) {
        return parseStrings(json);
    }

    /**
     * The served or cached top sites: a JSON array of site addresses, each titled by its address
     * and opened over https unless it names its scheme.
     */
    public static List<HotSiteItem> parseTopSites(String json) {
        List<HotSiteItem> sites = new ArrayList<>();
        for (String address : parseStrings(json)) {
            HotSiteItem site = new HotSiteItem();
            site.title = address;
            site.url = address.startsWith("http") ? address : "https://" + address;
            sites.add(site);
        }
        return sites;
    }

    private static List<String> parseStrings(String json) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Closes a stream, ignoring a failed close. */
    public static void closeOutput(OutputStream out) {
        if (out == null) return;
        try {
            out.close();
        } catch (IOException e) {
        }
    }

    /** Closes a stream, ignoring a failed close. */
    public static void closeInput(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException e) {
        }
    }

    /** Called by a screen's onDestroy; what the app did here is not in the fragment, so it only logs. */
    public static void onActivityDestroy(Activity activity) {
        log("destroy " + activity.getClass().getSimpleName());
    }

    /** The page at url as text (PageLoadTask's web-page mode). */
    public static String fetchPage(String url) throws java.io.IOException {
        return web.WebUtils.fetch(new android.os.Bundle(), url);
    }

    /** The page's text content without its markup; the content is null when the page has none. */
    public static widget.clock.WebPage parsePage(String html) {
        String text = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ")
                .replaceAll("\\s+", " ").trim();
        return new widget.clock.WebPage(text.isEmpty() ? null : text);
    }
}
