/*
 * Lets the user pick one of four picture-effect strengths, kept in the "picture_effect"
 * preferences under "picture_effect_value". onCreate reads the stored value first, so the label
 * and the adapter's preselection both start from it. Picks reach the TypedDispatcher kind 2 set as
 * the adapter's listener. applyValue stores selectedValue and refreshViews shows it. Both read the
 * public field, so a new value is kept and shown only once they are called after it changes.
 */
package com.tortadex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

import app.iconpack.TypedDispatcher;
import app.parcel.EffectListAdapter;
import effect.PictureEffectItem;

/**
 * Settings of a picture effect: a list of its strengths, whose keys are the values; the value
 * picked in its selector is stored (applyValue) and shown (refreshViews).
 */
public class PictureEffectSettingActivity extends Activity {
    public int selectedValue;
    private TextView valueView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libe_activity_picture_effect_setting);
        valueView = findViewById(R.id.value);
        // Defaults to 0 when nothing is stored, which matches the key of the "off" item.
        selectedValue = prefs().getInt("picture_effect_value", 0);
        // valueView is already found here, so the label shows the stored value before the list is
        // built.
        refreshViews();
        ArrayList items = new ArrayList();
        items.add(new PictureEffectItem(R.drawable.libe_picture_effect, R.string.libe_picture_effect_off, "0"));
        items.add(new PictureEffectItem(R.drawable.libe_picture_effect, R.string.libe_picture_effect_low, "25"));
        items.add(new PictureEffectItem(R.drawable.libe_picture_effect, R.string.libe_picture_effect_medium, "50"));
        items.add(new PictureEffectItem(R.drawable.libe_picture_effect, R.string.libe_picture_effect_high, "100"));
        // Preselection is by the string key: a stored 50 becomes "50", the key of the medium item.
        EffectListAdapter adapter = new EffectListAdapter(String.valueOf(selectedValue), items);
        adapter.listener = new TypedDispatcher(this, 2);
        RecyclerView list = findViewById(R.id.effect_list);
        // The span count equals the item count, so all four strengths sit in one row.
        list.setLayoutManager(new GridLayoutManager(this, items.size()));
        list.setAdapter(adapter);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("picture_effect", MODE_PRIVATE);
    }

    public void applyValue() {
        // apply changes the in-memory preferences at once and writes them to disk later.
        prefs().edit().putInt("picture_effect_value", selectedValue).apply();
    }

    public void refreshViews() {
        // The null check covers a call made before onCreate has found the view.
        if (valueView != null) {
            valueView.setText(String.valueOf(selectedValue));
        }
    }
}
