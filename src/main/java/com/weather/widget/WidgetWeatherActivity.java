package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lib.request.ServerUrls;

import widget.clock.LocationInfo;
import widget.clock.WeatherSettings;

/** The weather widget's screen: shows the weather settings in use; its refresh button re-reads them. */
public class WidgetWeatherActivity extends Activity {
    public WeatherHelper weatherHelper;
    /** Shown while the weather loads; hidden once it is shown. */
    public View progressView;
    /** The city whose weather is shown, and the stored location's names. */
    public String cityId = "";
    public final LocationInfo locationInfo = new LocationInfo();
    /** Gets the loaded weather (message 105, obj a clock.WeatherInfo or null) on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what != 105) {
            return false;
        }
        progressView.setVisibility(View.GONE);
        if (msg.obj != null) {
            clock.WeatherInfo info = (clock.WeatherInfo) msg.obj;
            weatherHelper.view.append("\n" + info.city + ", " + info.region);
        }
        return true;
    });

    /** The weather request for cityId, on the weather server (a setting: com.lib.request.ServerUrls). */
    public static String formatCity(String cityId) {
        return ServerUrls.host("weather.example") + "weather/" + Uri.encode(cityId) + ".json";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        progressView = new ProgressBar(this);
        layout.addView(progressView);
        layout.addView(view);
        setContentView(layout);
        weatherHelper = new WeatherHelper(this, view);
        weatherHelper.update();
    }

    /** Shows the stored weather settings again. */
    public void refreshWeather() {
        weatherHelper.update();
    }

    /** Reloads the stored weather settings and shows them. */
    public static class WeatherHelper {
        public final Activity activity;
        public final TextView view;

        public WeatherHelper(Activity activity, TextView view) {
            this.activity = activity;
            this.view = view;
        }

        public void update() {
            view.setText("°" + new WeatherSettings(activity).temperatureUnit);
        }
    }

    /** Opens this screen; a context that is not an activity starts it in a new task. */
    public static void start(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The last weather stored for the clock widgets (JSON), empty when none was stored. */
    public static String loadWeatherData(Context context) {
        return context.getSharedPreferences("weather_settings", Context.MODE_PRIVATE).getString("weather_data", "");
    }

    /**
     * The weather of stored data ({"icon_index": n}), filled into into (a new one when null); null
     * when there is no data or it can't be read. The icon is the live icon at that index.
     */
    public static clock.WeatherInfo parseWeatherInfo(String data, clock.WeatherInfo into) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            clock.WeatherInfo info = into != null ? into : new clock.WeatherInfo();
            info.iconIndex = new org.json.JSONObject(data).getInt("icon_index");
            int[] icons = clock.WeatherIcons.liveIcons();
            info.iconRes = info.iconIndex >= 0 && info.iconIndex < icons.length
                    ? icons[info.iconIndex] : com.welrovan.plauncher.R.drawable.weather_unknow;
            return info;
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
