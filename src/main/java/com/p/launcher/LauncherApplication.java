package com.p.launcher;

import android.app.Application;
import android.content.Intent;

import ads.AdManager;
import app.graphics.MathUtils;
import app.launcher.AppItem;
import app.launcher.AppsProvider;
import app.launcher.UserHandleCompat;
import app.search.card.AllAppsProvider;
import apps.AppInfo;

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
    }

    @Override
    public ArrayList<AppInfo> getAllApps() {
        List items = AppsProvider.getInstance(this).queryActivities(UserHandleCompat.myUser());
        ArrayList<AppInfo> apps = new ArrayList<>(items.size());
        for (Object item : items) {
            AppInfo app = new AppInfo();
            app.componentName = ((AppItem) item).getComponentName();
            app.icon = new FastBitmapDrawable(getResources(), MathUtils.drawableToBitmap(((AppItem) item).loadIcon(this, 0)));
            app.intent = Intent.makeMainActivity(app.componentName);
            apps.add(app);
        }
        return apps;
    }
}
