package com.weather.widget;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The weather widget's screen (only what its refresh step uses so far): a progress view shown
 * while the weather loads, and the refresh that reloads it.
 */
public class WidgetWeatherActivity extends AppCompatActivity {
    public View progressView;
    public View weatherView;

    /** Shows the weather again after a load: the weather view comes back. */
    public void refreshWeather() {
        if (weatherView != null) {
            weatherView.setVisibility(View.VISIBLE);
        }
    }
}
