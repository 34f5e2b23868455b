package widget.clock;

import android.widget.CheckBox;

/**
 * The weather clock's unit row: checked means Celsius.
 */
public final class TemperatureUnitHolder {
    public final CheckBox unitCheckBox;
    public final WeatherSettings weatherSettings;

    public TemperatureUnitHolder(CheckBox unitCheckBox, WeatherSettings weatherSettings) {
        this.unitCheckBox = unitCheckBox;
        this.weatherSettings = weatherSettings;
    }
}
