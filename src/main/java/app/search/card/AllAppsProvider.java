package app.search.card;

import java.util.ArrayList;

/**
 * Implemented by an Application that can list every launchable app.
 */
public interface AllAppsProvider {

    /** The launchable activities, as AppInfos (activity, icon, launch intent). */
    ArrayList getAllApps();
}
