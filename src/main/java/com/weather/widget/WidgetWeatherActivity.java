package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

    /** Opens this screen; a context that is not an activity starts it in a new task. */
    public static void start(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
