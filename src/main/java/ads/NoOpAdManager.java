package ads;

/**
 * The manager handed out before initAdManager ran or when building the real one failed: it has
 * no ad units, so it picks, preloads and shows nothing.
 */
public class NoOpAdManager extends AdManager {
    public NoOpAdManager(int type) {
        super(type);
    }
}
