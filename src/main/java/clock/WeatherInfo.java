package clock;

/** One weather reading as the clock widgets show it: its icon and its index among the live icons. */
public class WeatherInfo {
    public int iconIndex;
    public int iconRes;
    /** The place the reading is for. */
    public String city;
    public String region;

    public int getIconRes() {
        return iconRes;
    }
}
