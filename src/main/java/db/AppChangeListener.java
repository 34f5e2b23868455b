package db;

/** Told when the recent apps or the installed apps of the favourites store change. */
public interface AppChangeListener {
    void onRecentChange();

    void onAppInstallChange();
}
