/*
 * Shows a storage overview screen. It binds the layout's views, sets a ring chart as the chart
 * container's background, styles the two card boxes and starts StorageInfoTask with this activity
 * once. Only the storage and memory cards are re-read on every resume; the texts and ring are
 * filled once per creation.
 */
package com.welrovan.sidebar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.RingDrawable;
import com.welrovan.sidebar.view.SidebarItemBaseView;
import com.welrovan.sidebar.view.StorageManageView;
import com.welrovan.sidebar.view.StorageMemoryView;


/**
 * Storage overview: free GiB, installed apps and a ring of the used share (StorageInfoTask), over
 * the side bar's storage and memory cards.
 */
public class StorageManageActivity extends AppCompatActivity {
    public TextView storageText;
    public TextView installedAppsText;
    public RingDrawable ringDrawable;
    public View chartContainer;
    public StorageManageView storageCard;
    public StorageMemoryView memoryCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storage_manage_activity);
        storageText = findViewById(R.id.storage_text);
        installedAppsText = findViewById(R.id.installed_apps_text);
        chartContainer = findViewById(R.id.chart_container);
        // Track and arc take the two colours, and the stroke width reuses the side item margin
        // dimension, in pixels.
        ringDrawable = new RingDrawable(getResources().getColor(R.color.sidebar_ring_track_color),
                getResources().getColor(R.color.battery_hight_color), getResources().getDimension(R.dimen.side_item_margin));
        chartContainer.setBackground(ringDrawable);
        storageCard = findViewById(R.id.storage_card);
        memoryCard = findViewById(R.id.memory_card);
        ((SidebarItemBaseView) findViewById(R.id.storage_card_box)).applyItemStyle();
        ((SidebarItemBaseView) findViewById(R.id.memory_card_box)).applyItemStyle();
        // Started last, after every field of this activity has been set.
        new StorageInfoTask(this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        storageCard.showAvailableStorage();
        memoryCard.updateStorageInfo();
    }
}
