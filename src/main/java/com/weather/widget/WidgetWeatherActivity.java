package com.weather.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import widget.clock.WeatherSettings;

/** The weather widget's screen: shows the weather settings in use; its refresh button re-reads them. */
public class WidgetWeatherActivity extends Activity {
    public WeatherHelper weatherHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        setContentView(view);
        weatherHelper = new WeatherHelper(this, view);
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
}
