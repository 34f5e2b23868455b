/*
 * Lists wallpapers marked latest in a RecyclerView grid inside a store tab, and can move a
 * shuffled sample of tag-matching wallpapers to the front. onCreate only finds the RecyclerView
 * and adds spacing. The first onStart loads data and attaches an adapter, and later refreshes come
 * through update. refreshWallpapers rebuilds the shared wallpaperList in place from the stored
 * wallpaper JSON and the tag filter held on KKStoreTabHostActivity.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import wallpaper.WallpaperLatestAdapter;
import app.widget.pager.WallpaperGridSpacing;

import model.WallpaperData;

import utils.MathUtils;

public class WallpaperLatestView extends TabView implements AdapterView.OnItemClickListener {
    public RecyclerView recyclerView;
    /**
     * Every adapter built by setupAdapter receives this same list, which is only cleared and
     * refilled, never reassigned.
     */
    public final ArrayList wallpaperList = new ArrayList();
    public WallpaperLatestAdapter latestAdapter;
    public final float itemSpacing;
    public boolean autoLoad = true;

    public WallpaperLatestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final Activity activity;

    public WallpaperLatestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity)context;
        LayoutInflater inflater = LayoutInflater.from(activity);
        inflater.inflate(R.layout.wallpaper_latest_view_list, this, true);

        itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);
    }

    public void setupAdapter() {
        // Each call makes a new adapter and a new grid layout manager, with the column count taken
        // from resources.
        latestAdapter = new WallpaperLatestAdapter(activity, wallpaperList);
        recyclerView.setLayoutManager(new GridLayoutManager(this.recyclerView.getContext(), getResources().getInteger(R.integer.theme_gire_wallpaper_column)));
        recyclerView.setAdapter(latestAdapter);
    }

    public void refreshWallpapers() {
        wallpaperList.clear();
        String wallpapers = MathUtils.getWallpaperJson();
        if (!TextUtils.isEmpty(wallpapers)) {
            wallpaperList.addAll(MathUtils.parseWallpapers(wallpapers));
        }

        // Items not marked latest are removed, but the tag test below still runs for them, so a
        // non-latest item with a matching tag can enter filterData and be added back at the front.
        Iterator i = wallpaperList.iterator();
        List filterData = new ArrayList();
        while (i.hasNext()) {
            WallpaperData item = (WallpaperData) i.next();
            if (!item.latest) {
                i.remove();
            }
            if(!TextUtils.isEmpty(KKStoreTabHostActivity.tagFilter)) {

                for (String name : (ArrayList<String>) item.tags) {
                    // This is a case-insensitive substring match, so filter "sun" matches tag
                    // "Sunset"; the break adds each item at most once.
                    if (name.toLowerCase().contains(KKStoreTabHostActivity.tagFilter.toLowerCase())) {
                        filterData.add(item);
                        break;
                    }
                }
            }
        }
        // Only more than four matches trigger promotion; with one to four matches, the list stays
        // as filtered. For example, 7 matches are shuffled, the first 4 are kept, removed from
        // their old places by id and inserted at the start; for one specific filter value, all
        // matches are moved.
        if (filterData.size() > 4) {
            Collections.shuffle(filterData);
            if (!TextUtils.equals("win11", KKStoreTabHostActivity.tagFilter)) {
                filterData = filterData.subList(0, 4);
            }

            List itemIds = new ArrayList();
            for (int index = 0; index < filterData.size(); index++) {
                WallpaperData item = (WallpaperData) filterData.get(index);
                itemIds.add(item.id);
            }
            // Walking backwards keeps the indexes still to visit valid as items are removed.
            for (int idx = this.wallpaperList.size() - 1; idx >= 0; idx--) {
                WallpaperData item = (WallpaperData) wallpaperList.get(idx);
                if (itemIds.contains(item.id)) {
                    wallpaperList.remove(idx);
                }
            }
            wallpaperList.addAll(0, filterData);
        }
    }

    @Override
    public void onCreate() {
        recyclerView = (RecyclerView) findViewById(R.id.wallpaper_item_rv);
        final int column = getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // No adapter is attached here; onStart does that the first time.
        recyclerView.addItemDecoration(new WallpaperGridSpacing(this, column));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Even positions are made unclickable and disabled.
        if (position % 2 == 0) {
            view.setClickable(false);
            view.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStart() {
        // autoLoad limits loading to the first onStart, and onDestroy clears it as well, so a
        // later onStart does not reload.
        if(autoLoad) {
            refreshWallpapers();
            setupAdapter();
            autoLoad = false;
        }
    }

    @Override
    public void onDestroy() {
        autoLoad = false;
        wallpaperList.clear();
    }

    @Override
    public void update() {
        // Both the list and the adapter are rebuilt, and the notify call then refreshes the newly
        // attached adapter.
        refreshWallpapers();
        setupAdapter();
        if(latestAdapter != null) {
            latestAdapter.notifyDataSetChanged();
        }
    }
}
