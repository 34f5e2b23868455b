package com.p.launcher.allapps;

import java.util.ArrayList;

/** The all-apps drawer's app lists: the predicted (suggested) apps and the newly installed ones. */
public class AlphabeticalAppsList {
    private ArrayList predictedApps = new ArrayList();
    private ArrayList newInstallApps = new ArrayList();

    public void setPredictedApps(ArrayList apps) {
        predictedApps = apps != null ? apps : new ArrayList();
    }

    public ArrayList getPredictedApps() {
        return predictedApps;
    }

    /** Marks the given components as newly installed; replace drops the earlier marks first. */
    public void setNewInstallAppsComponents(ArrayList components, boolean replace) {
        if (replace) {
            newInstallApps = new ArrayList();
        }
        if (components != null) {
            newInstallApps.addAll(components);
        }
    }
}
