package clock;

import com.welrovan.plauncher.R;

/** The clock's animated (live) weather icons; WeatherInfo.iconIndex picks one. */
public class WeatherIcons {
    public static int[] liveIcons() {
        return new int[]{R.drawable.weather_live_sunny, R.drawable.weather_live_cloudy,
                R.drawable.weather_live_rain, R.drawable.weather_live_snow};
    }
}
