package hotsitemodel;

/**
 * A top site of the search page: its name and address.
 */
public final class HotSiteItem {
    public String title;
    public String url;
}
