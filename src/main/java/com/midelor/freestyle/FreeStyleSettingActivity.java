package com.midelor.freestyle;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The free-style widget's settings screen: its style items and setting entries in a list. */
public class FreeStyleSettingActivity extends AppCompatActivity {
    public ArrayList items = new ArrayList();
    public final ArrayList dataList = new ArrayList();
    public RecyclerView recyclerView;
    public View loadingView;
    /** The item being edited, the widget's settings and target app it is bound to, and the items shown. */
    public styleitems.AppShortcutController controller;
    public android.os.Bundle settings = new android.os.Bundle();
    public android.content.ComponentName target;
    public final styleitems.ShortcutItemContainer container = new styleitems.ShortcutItemContainer();

    /** Shows newly loaded style items. */
    public void updateItems(ArrayList list) {
        items = list;
        refreshViews();
    }

    /** Redraws the list. */
    public void refreshViews() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
