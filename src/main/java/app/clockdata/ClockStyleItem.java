package app.clockdata;

/**
 * One row of the clock-style list: the style's name (also its folder's name) and the url of its zip.
 */
public class ClockStyleItem {
    public String name;
    public String url;

    public String getName() {
        return name;
    }
}
