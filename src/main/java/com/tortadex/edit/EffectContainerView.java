package com.tortadex.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortadex.LiveEffectItem;

import java.util.ArrayList;
import java.util.List;

/** The editor's strip of effect items, one view each (tagged with its item); its listener hears the clicks on them. */
public class EffectContainerView extends LinearLayout {
    public final List<LiveEffectItem> items = new ArrayList<>();
    public View.OnClickListener listener;

    public EffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<LiveEffectItem> items) {
        this.items.clear();
        removeAllViews();
        for (LiveEffectItem item : items) {
            addItem(item, -1);
        }
    }

    /** Adds the item at index, or at the end when index is negative. */
    public void addItem(LiveEffectItem item, int index) {
        if (index < 0) {
            items.add(item);
        } else {
            items.add(index, item);
        }
        TextView view = new TextView(getContext());
        view.setText(item.name != null ? item.name : item.getClass().getSimpleName());
        view.setPadding(16, 0, 16, 0);
        view.setTag(item);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        addView(view, index);
    }
}
