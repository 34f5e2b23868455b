package app.apps;

/**
 * One app row of the app picker; selected is whether the user ticked it.
 */
public final class AppInfoItem {
    public boolean selected;
}
