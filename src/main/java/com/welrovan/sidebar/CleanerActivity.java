/*
 * Lists the apps the user installed, leaving out system apps and this app, and opens the uninstall
 * screen for the one clicked. loadInstalledApps refills two parallel lists, installedApps and
 * labels, so a row's position finds its package. A receiver for added and removed packages reloads
 * both lists and refreshes the adapter, from onCreate until onDestroy.
 */
package com.welrovan.sidebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The side bar's cleaner: the apps the user installed (not system apps), by label; a click asks
 * to uninstall that app. The list follows installs and removals.
 */
public class CleanerActivity extends AppCompatActivity {
    public BaseAdapter mInstallAdapter;
    /**
     * Kept index for index with labels; the click handler relies on that.
     */
    final List<ApplicationInfo> installedApps = new ArrayList<>();
    final List<String> labels = new ArrayList<>();

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The lists are refilled in place, so the adapter built over labels sees the new
            // entries after notifyDataSetChanged.
            loadInstalledApps();
            mInstallAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        loadInstalledApps();
        // The adapter wraps labels itself, so later refills of that list show up without a new
        // adapter.
        mInstallAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels);
        list.setAdapter(mInstallAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + installedApps.get(position).packageName))));
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: data URI, so the filter needs this scheme to match
        // them.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the registration in onCreate.
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    void loadInstalledApps() {
        PackageManager pm = getPackageManager();
        installedApps.clear();
        labels.clear();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Skips system apps and this app itself.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(getPackageName())) {
                installedApps.add(info);
                labels.add(String.valueOf(pm.getApplicationLabel(info)));
            }
        }
    }
}
