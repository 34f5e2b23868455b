package app.recommend;

import java.io.Serializable;

/**
 * One app the house ad promotes: its name, icon URL, package, tracking link, description and big
 * creative (png, gif or video URL).
 */
public class RecommendItem implements Serializable {
    public final String appName;
    public final String icon;
    public final String packageName;
    public final String trackLink;
    public final String description;
    public final String bigResource;

    public RecommendItem(String appName, String icon, String packageName, String trackLink, String description, String bigResource) {
        this.appName = appName;
        this.icon = icon;
        this.packageName = packageName;
        this.trackLink = trackLink;
        this.description = description;
        this.bigResource = bigResource;
    }
}
