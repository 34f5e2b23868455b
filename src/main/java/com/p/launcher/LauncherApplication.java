package com.p.launcher;

import android.app.Application;
import android.content.ComponentName;

import ads.AdManager;
import app.launcher.AppItem;
import app.launcher.AppsProvider;
import app.launcher.UserHandleCompat;
import app.search.card.AllAppsProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: it lists all launchable apps of the current user for the side bar.
 */
public class LauncherApplication extends Application implements AllAppsProvider {

    @Override
    public void onCreate() {
        super.onCreate();
        // The ads start once, at program start; AdManager.getInstance logs that this must come first.
        AdManager.initAdManager(this);
        // The icon packs are asked of the server under the app's key ("s_s" stays the local fallback).
        app.iconmanager.IconPackManager.currentKey = getString(com.welrovan.plauncher.R.string.icon_pack_key);
    }

    @Override
    public ArrayList<ComponentName> getAllApps() {
        List items = AppsProvider.getInstance(this).queryActivities(UserHandleCompat.myUser());
        ArrayList<ComponentName> apps = new ArrayList<>(items.size());
        for (Object item : items) {
            apps.add(((AppItem) item).getComponentName());
        }
        return apps;
    }
}
