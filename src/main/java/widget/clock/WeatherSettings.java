package widget.clock;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The weather clock's settings: the temperature unit ("C" or "F") and the editor its changes go
 * through.
 */
public final class WeatherSettings {
    public final SharedPreferences.Editor editor;
    public String temperatureUnit;

    public WeatherSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("weather_settings", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
        this.temperatureUnit = prefs.getString("unit", "C");
    }
}
