/*
 * Hosts the side bar card stack in a scroll view and keeps it current. A granted calendar
 * permission or a new favourites list from the chooser leads to a refresh of all the cards.
 */
package com.welrovan.sidebar;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.widget.ScrollView;

import com.midelor.compat.ComponentKey;

import java.util.ArrayList;

/**
 * Shows the side bar on its own. The favourite-apps chooser (request 3003) returns the picked apps
 * under "intent_key_apps"; they are saved as the favourites.
 */
public class SidebarActivity extends BaseActivity {
    public SidebarContainerView sidebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        sidebar = new SidebarContainerView(this, null);
        scroll.addView(sidebar);
        setContentView(scroll);
    }

    /** The calendar card's READ_CALENDAR request (code 0): once granted, the cards are read again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. An empty result, as after a cancelled request, or a
        // denial leaves the cards as they are.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sidebar.refresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3003 && resultCode == RESULT_OK && data != null) {
            ArrayList<Parcelable> picked = data.getParcelableArrayListExtra("intent_key_apps");
            StringBuilder saved = new StringBuilder();
            // A missing list is treated as empty, which saves an empty string and so clears all
            // favourites.
            for (Parcelable app : picked != null ? picked : new ArrayList<Parcelable>()) {
                // Each entry must be a ComponentKey or a ComponentName. Two picks give a value
                // such as "a/a.A;b/b.B;", and getFavorites drops the trailing separator when it
                // splits.
                ComponentName name = app instanceof ComponentKey ? ((ComponentKey) app).componentName : (ComponentName) app;
                saved.append(name.flattenToString()).append(';');
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_sidebar_favorites", saved.toString()).apply();
            sidebar.refresh();
        }
    }
}
