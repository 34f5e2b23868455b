package common;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.resources.ShapeItem;
import app.util.SdkUtils;

import clock.WeatherInfo;

import com.p.launcher.util.OsUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Helpers the app keeps under this name: weather reading, Prime check, chosen icon shape, quiet close. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    /**
     * Reads the weather at url (a JSON object with city, region, icon) or null when the answer is
     * not a weather object. A failed connection throws.
     */
    public static WeatherInfo parseWeather(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            WeatherInfo info = new WeatherInfo();
            info.city = json.optString("city");
            info.region = json.optString("region");
            info.iconIndex = json.optInt("icon");
            return info;
        } catch (org.json.JSONException e) {
            return null;
        } finally {
            k(in);
            connection.disconnect();
        }
    }

    /** True only for a Prime user. */
    public static boolean isPremium(Context context) {
        return OsUtil.isPrimeUser(context);
    }

    /** The icon shape chosen in the settings ("icon_shape"), a circle by default. */
    public static ShapeItem getShapeItem(Context context) {
        String name = PreferenceManager.getDefaultSharedPreferences(context).getString("icon_shape", "circle");
        ShapeItem item = SdkUtils.getShapeItem(name);
        return item != null ? item : SdkUtils.getShapeItem("circle");
    }

    /** Closes in, ignoring null and a failed close. */
    public static void k(InputStream in) {
        closeQuietly(in);
    }

    /** Closes out, ignoring null and a failed close. */
    public static void j(OutputStream out) {
        closeQuietly(out);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
