package widget.clock;

/** The weather's stored location: its city and region names. */
public final class LocationInfo {
    public String city;
    public String region;
}
