package com.tortadex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Settings of a picture effect: the value picked in its selector is stored (applyValue) and shown
 * (refreshViews).
 */
public class PictureEffectSettingActivity extends Activity {
    public int selectedValue;
    private TextView valueView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        valueView = new TextView(this);
        setContentView(valueView);
        selectedValue = prefs().getInt("picture_effect_value", 0);
        refreshViews();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("picture_effect", MODE_PRIVATE);
    }

    public void applyValue() {
        prefs().edit().putInt("picture_effect_value", selectedValue).apply();
    }

    public void refreshViews() {
        if (valueView != null) {
            valueView.setText(String.valueOf(selectedValue));
        }
    }
}
