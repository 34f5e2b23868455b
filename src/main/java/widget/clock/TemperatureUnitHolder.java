package widget.clock;

import android.widget.CheckBox;

/**
 * The weather clock's unit row: checked means Celsius.
 */
public final class TemperatureUnitHolder {
    public final CheckBox unitCheckBox;
    public final WeatherSettings weatherSettings;
    /** The weather screen whose weather a refresh (TaskRunnable kind 16) loads. */
    public com.weather.widget.WidgetWeatherActivity activity;

    public TemperatureUnitHolder(CheckBox unitCheckBox, WeatherSettings weatherSettings) {
        this.unitCheckBox = unitCheckBox;
        this.weatherSettings = weatherSettings;
    }
}
