package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlevia.widget.ClickActionHandler;
import com.lib.request.ServerUrls;
import com.welrovan.plauncher.R;

import app.dispatch.TaskRunnable;
import thread.pool.ThreadPools;

import widget.clock.LocationInfo;
import widget.clock.TemperatureUnitHolder;
import widget.clock.WeatherSettings;

/**
 * The weather widget's screen: the city, its loaded weather (TaskRunnable kind 16, at start and on
 * refresh), the unit row (checked: Celsius; saved when the screen pauses) and a refresh button.
 */
public class WidgetWeatherActivity extends Activity {
    public WeatherHelper weatherHelper;
    /** Shown while the weather loads; hidden once it is shown. */
    public View progressView;
    /** The city whose weather is shown (stored as "city_id", by default the time zone's city), and the stored location's names. */
    public String cityId = "";
    public final LocationInfo locationInfo = new LocationInfo();
    public TextView weatherView;
    public TemperatureUnitHolder unitHolder;
    /** Gets the loaded weather (message 105, obj a clock.WeatherInfo or null) on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what != 105) {
            return false;
        }
        progressView.setVisibility(View.GONE);
        if (msg.obj != null) {
            clock.WeatherInfo info = (clock.WeatherInfo) msg.obj;
            weatherView.setText(info.city + ", " + info.region);
            // Stored for the clocks (TaskRunnable 5, the compose clock), which show its icon when the Launcher is back at the front.
            getSharedPreferences("weather_settings", MODE_PRIVATE).edit().putString("weather_data", "{\"icon_index\": " + info.iconIndex + "}").apply();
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
        String zone = java.util.TimeZone.getDefault().getID();
        cityId = getSharedPreferences("weather_settings", MODE_PRIVATE).getString("city_id", zone.substring(zone.lastIndexOf('/') + 1));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView city = new TextView(this);
        city.setText(cityId);
        layout.addView(city);
        progressView = new ProgressBar(this);
        layout.addView(progressView);
        weatherView = new TextView(this);
        layout.addView(weatherView);
        TextView view = new TextView(this);
        layout.addView(view);
        LinearLayout unitRow = new LinearLayout(this);
        CheckBox unit = new CheckBox(this);
        unit.setText(R.string.weather_celsius);
        unit.setClickable(false);
        unitRow.addView(unit);
        layout.addView(unitRow);
        unitHolder = new TemperatureUnitHolder(unit, new WeatherSettings(this));
        unitHolder.activity = this;
        unit.setChecked("C".equals(unitHolder.weatherSettings.temperatureUnit));
        unitRow.setOnClickListener(new ClickActionHandler(unitHolder, 2));
        Button refresh = new Button(this);
        refresh.setText(R.string.weather_refresh);
        refresh.setOnClickListener(new ClickActionHandler(this, 1));
        layout.addView(refresh);
        setContentView(layout);
        weatherHelper = new WeatherHelper(this, view);
        weatherHelper.update();
    }

    /** The unit picked on the unit row is saved. */
    @Override
    protected void onPause() {
        super.onPause();
        new TaskRunnable(unitHolder.weatherSettings.editor, 12).run();
    }

    /** Shows the unit and loads the weather again. */
    public void refreshWeather() {
        weatherHelper.update();
    }

    /** Shows the unit in use and loads the city's weather (TaskRunnable kind 16) off the main thread. */
    public static class WeatherHelper {
        public final Activity activity;
        public final TextView view;

        public WeatherHelper(Activity activity, TextView view) {
            this.activity = activity;
            this.view = view;
        }

        public void update() {
            WidgetWeatherActivity weather = (WidgetWeatherActivity) activity;
            view.setText("°" + weather.unitHolder.weatherSettings.temperatureUnit);
            weather.progressView.setVisibility(View.VISIBLE);
            ThreadPools.executor.execute(new TaskRunnable(weather.unitHolder, 16));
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
