/*
 * Builds the side bar as a vertical stack of four cards and refreshes their data on demand. reload
 * discards and rebuilds every card and ends with refresh. Because of that order, refresh only
 * works after reload has created the cards. The favourites list is read from preferences by the
 * static getFavorites.
 */
package com.welrovan.sidebar;

import android.content.ComponentName;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.sidebar.holders.ToolsGridHolder;
import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.OSCalendarView;
import com.welrovan.sidebar.view.SidebarItemBaseView;
import com.welrovan.sidebar.view.StorageManageView;
import com.welrovan.sidebar.view.StorageMemoryView;

import java.util.ArrayList;

/**
 * The side bar: its cards one under another (calendar, favourite apps, storage, memory). The
 * favourites are kept as flattened component names in pref_sidebar_favorites.
 */
public class SidebarContainerView extends LinearLayout {
    public OSCalendarView calendarCard;
    public ToolsGridHolder favoritesCard;
    public StorageManageView storageCard;
    public StorageMemoryView memoryCard;

    public SidebarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        reload();
    }

    /** Builds the cards again. */
    public void reload() {
        removeAllViews();
        calendarCard = new OSCalendarView(getContext(), null);
        addCard(calendarCard);
        // The favourites card is inflated without attaching and added directly, so unlike the
        // other cards it is not wrapped in a styled box.
        View favorites = LayoutInflater.from(getContext()).inflate(R.layout.sidebar_favorites_card, this, false);
        addView(favorites);
        favoritesCard = new ToolsGridHolder(getContext(), favorites);
        storageCard = new StorageManageView(getContext(), null);
        addCard(storageCard);
        memoryCard = new StorageMemoryView(getContext(), null);
        addCard(memoryCard);
        refresh();
    }

    private void addCard(View card) {
        SidebarItemBaseView box = new SidebarItemBaseView(getContext(), null);
        box.addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The box is styled only after it holds its card and sits in this layout.
        box.applyItemStyle();
    }

    /** Reads the cards' data again: today's events, the favourites and the storage use. */
    public void refresh() {
        // Each card reloads from its own source, and the favourites grid gets a freshly parsed
        // list every time.
        calendarCard.loadSchedule();
        favoritesCard.refreshItems(getFavorites(getContext()));
        storageCard.showAvailableStorage();
        memoryCard.updateStorageInfo();
    }

    public static ArrayList<ComponentName> getFavorites(Context context) {
        ArrayList<ComponentName> apps = new ArrayList<>();
        String saved = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_sidebar_favorites", "");
        // Entries that do not parse are skipped. An empty preference splits to one empty string,
        // which unflattens to null, so it yields an empty list. A value of "a/a.A;b/b.B;" yields
        // two names.
        for (String name : saved.split(";")) {
            ComponentName app = ComponentName.unflattenFromString(name);
            if (app != null) apps.add(app);
        }
        return apps;
    }
}
