package db;

/** Told when the favourite (launch-count) rows change: recent apps and installed apps. */
public interface AppChangeListener {
    void onRecentChange();

    void onAppInstallChange();
}
