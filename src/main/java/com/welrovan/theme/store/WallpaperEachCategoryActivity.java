/*
 * Shows the wallpapers of one category in a grid. The category name arrives as the string extra
 * "wallpaper_data"; onCreate stores it before building the toolbar title, and loadWallpapers then
 * filters the parsed wallpaper JSON by that name. A tap opens either the cropper or
 * WallpaperSetActivity with the cell's WallpaperData tag. A non-exported receiver registered in
 * onCreate for a wallpaper-online action is unregistered in onDestroy.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welrovan.plauncher.R;
import com.midelor.ToolbarActivity;

import app.receiver.PurchaseFailReceiver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import wallpaper.WallpaperPhotoAdapter;

import loader.ThumbnailLoader;

import display.DisplayUtils;

import compat.ReceiverCompat;

import utils.MathUtils;

import model.WallpaperData;

import themestore.WallpaperStoreFragment;

public class WallpaperEachCategoryActivity extends ToolbarActivity implements AdapterView.OnItemClickListener {
    public GridView photoGrid;
    public WallpaperPhotoAdapter photoAdapter;
    public ArrayList wallpaperList;
    public String wallpaperJson;
    public String categoryName;
    public ProgressDialog progressDialog;
    public final Handler handler = new Handler();
    public PurchaseFailReceiver onlineReceiver;
    public static final int defaultType = 0;

    @Override
    public int getToolbarBackgroundColor() {
        // Colour int 0 is fully transparent.
        return 0;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        if(getMToolbar() != null) {
            // categoryName must already be set, which onCreate does before calling this.
            getMToolbar().setTitle(categoryName);
        }
    }

    public void loadWallpapers() {
        if(wallpaperList != null) {
            wallpaperList.clear();
        } else {
            wallpaperList = new ArrayList();
        }
        wallpaperJson = null;

        // When JSON is present, the list prepared above is replaced by the parsed one; when the
        // JSON is null or empty, the empty list stays and the grid shows nothing.
        wallpaperJson = MathUtils.getWallpaperJson();

        if (wallpaperJson != null && wallpaperJson.length() != 0) {
            wallpaperList = MathUtils.parseWallpapers(wallpaperJson);

            Iterator i = wallpaperList.iterator();
            while (i.hasNext()) {
                WallpaperData item = (WallpaperData)i.next();

                // Matching ignores case, and trims only the category name side, so a category name
                // of "City " matches an item category of "city".
                if (!item.category.equalsIgnoreCase(categoryName.trim())) {
                    i.remove();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result except RESULT_OK with null data reaches the superclass; that one case is
        // dropped.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        if (data == null) return;

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // MathUtils.init runs even before super.onCreate, ahead of the JSON read in
        // loadWallpapers.
        MathUtils.init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_each_category_activity);
        photoGrid = (GridView) findViewById(R.id.photo_grid);
        categoryName = (String) getIntent().getSerializableExtra("wallpaper_data");
        initToolbar();

        loadWallpapers();
        photoGrid.setOnItemClickListener(this);
        // Releases any adapter left from an earlier build before a new one replaces it.
        if (photoAdapter != null) {
            photoAdapter.release();
        }

        WallpaperPhotoAdapter adapter = new WallpaperPhotoAdapter();
        adapter.loader = new ThumbnailLoader(22);
        adapter.items = wallpaperList;
        final int column = getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // For example, a 1080 px screen with 3 columns gives (1080 − 6) / 3 = 358 px per cell.
        adapter.itemWidth = (int) ((DisplayUtils.screenWidth - 6) / column * 1f);
        adapter.inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        photoAdapter = adapter;
        photoGrid.setAdapter(adapter);

        onlineReceiver = new PurchaseFailReceiver(this, 7);
        ReceiverCompat.registerReceiver(this, onlineReceiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), 4 /* android.content.Context.RECEIVER_NOT_EXPORTED */);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WallpaperEachCategoryActivity.this.wallpaperList.clear();
        photoAdapter.release();
        unregisterReceiver(onlineReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        Intent intent = new Intent();
        // The static flag on WallpaperStoreFragment picks the cropper or the set screen; both get
        // the tag under "wallpaper_data", which the cropper reads back as WallpaperData.
        if (WallpaperStoreFragment.isWinnerLauncher) {
            intent.setClass(this, WallpaperCropperActivity.class);
        } else {
            intent.setClass(this, WallpaperSetActivity.class);
        }
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        startActivityForResult(intent, 1);
    }
}
