/*
 * Runs the edge-light settings screen. onCreate copies the first preset's style, colour, width and
 * duration into the fields and hands them to the preview's renderer, along with the border type
 * and the colour array. The speed and width bars write back into duration and width through
 * onProgressChanged, and updateViews passes the duration on and redraws. The preset list, border
 * list and colour swatches pass this activity to outside callbacks.
 */
package com.tortadex.rgbLight;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.ToolbarActivity;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

import app.parcel.ColorAdapter;
import app.parcel.ColorOption2;
import app.parcel.DelegatingCallback;
import app.parcel.ColorSwatchHolder;
import app.parcel.EffectListAdapter;
import app.themes.TaskCallback;
import colorpicker.ColorPickerDialogFragment;
import rgblight.RgbLightSettingHost;

/**
 * RGB edge-light settings: a list of presets (each sets style, colour, width and duration), the
 * border types, the light's colours (a tap on a swatch picks one), the speed and width bars and a preview.
 */
public class RGBLightSettingActivity extends ToolbarActivity implements SeekBar.OnSeekBarChangeListener {
    public final ArrayList items = new ArrayList();
    public String selectedKey;
    public int style;
    public int color;
    public int width;
    public int duration;
    public int borderType;
    /**
     * setBorder in onCreate gives the renderer this same array, so a new value written into any
     * index shows in the next frame the preview draws.
     */
    public int[] colors = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF};
    public RGBLightPreviewView previewView;
    public SeekBar speedBar;
    public SeekBar widthBar;
    public ColorAdapter colorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libe_activity_rgb_light_setting);
        items.add(new RGBLightItem(R.drawable.libe_rgb_preset, R.string.libe_rgb_rainbow, "rainbow", 1, 0xFFFF0000, 20, 3000));
        items.add(new RGBLightItem(R.drawable.libe_rgb_preset, R.string.libe_rgb_neon, "neon", 1, 0xFF00FFFF, 30, 1500));
        items.add(new RGBLightItem(R.drawable.libe_rgb_preset, R.string.libe_rgb_steady, "steady", 0, 0xFFFFFFFF, 12, 0));
        // The first preset (style 1, width 20, 3000 ms) becomes the starting state, so the preview
        // opens animated.
        RGBLightItem first = (RGBLightItem) items.get(0);
        selectedKey = first.key;
        style = first.style;
        color = first.color;
        width = first.width;
        duration = first.duration;

        previewView = findViewById(R.id.preview);
        speedBar = findViewById(R.id.speed_bar);
        widthBar = findViewById(R.id.width_bar);

        EffectListAdapter presets = new EffectListAdapter(0);
        presets.items = new ArrayList(items);
        presets.selected = selectedKey;
        presets.listener = new RgbLightSettingHost(this);
        RecyclerView presetList = findViewById(R.id.preset_list);
        presetList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        presetList.setAdapter(presets);

        colorAdapter = new ColorAdapter();
        colorAdapter.items = new ArrayList();
        colorAdapter.items.add(new ColorOption2(R.drawable.libe_rgb_border_square, 0));
        colorAdapter.items.add(new ColorOption2(R.drawable.libe_rgb_border_round, 1));
        colorAdapter.items.add(new ColorOption2(R.drawable.libe_rgb_border_pill, 2));
        // borderType still holds its default of 0 here, so the square border starts selected.
        colorAdapter.selectedColor = borderType;
        colorAdapter.listener = new DelegatingCallback(this, 0);
        RecyclerView borderList = findViewById(R.id.border_list);
        borderList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        borderList.setAdapter(colorAdapter);

        previewView.getRenderer().setStyle(style);
        previewView.getRenderer().setWidthAndColor(width, color);
        previewView.getRgbLight().setBorder(colors, borderType);
        widthBar.setProgress(width);
        // The reverse of onProgressChanged: 3000 ms gives 100 - 30 = 70, 1500 ms gives 85, 0 gives
        // 0, and anything above 9000 ms is shown as 50.
        speedBar.setProgress(duration == 0 ? 0 : duration <= 9000 ? 100 - (duration / 100) : 50);
        // The listeners are attached after the initial setProgress calls, and those calls are not
        // from the user, so setup never writes back into the fields.
        speedBar.setOnSeekBarChangeListener(this);
        widthBar.setOnSeekBarChangeListener(this);
        LinearLayout swatches = findViewById(R.id.color_list);
        int size = getResources().getDimensionPixelSize(R.dimen.libe_rgb_swatch_size);
        for (int i = 0; i < colors.length; i++) {
            ImageView swatch = new ImageView(this);
            swatch.setImageDrawable(new ColorDrawable(colors[i]));
            // A per-iteration copy, because the lambda cannot capture the changing loop variable
            // i.
            int index = i;
            swatch.setOnClickListener(v -> ColorPickerDialogFragment.showCustomPicker(this, colors[index], false,
                    new TaskCallback(new ColorSwatchHolder(v, this, index), 0)));
            swatches.addView(swatch, size, size);
        }
        updateViews();
    }

    /** The user's speed (the inverse of the presets' duration-to-progress mapping; 0 stops the light) and width. */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (bar == speedBar) {
            // Progress 0 stops the light, because the renderer only animates when duration is
            // above 0. Otherwise 70 gives (100 - 70) * 100 = 3000 ms, and 100 would give 0, which
            // the 100 ms floor replaces.
            duration = progress == 0 ? 0 : Math.max(100, (100 - progress) * 100);
        } else {
            width = progress;
        }
        // The renderer takes width and colour together, so the unchanged colour is sent again.
        previewView.getRenderer().setWidthAndColor(width, color);
        updateViews();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /** Brings the preview's timing in line with the chosen duration and redraws it. */
    public void updateViews() {
        // A frame drawn with duration 0 returns false and ends the preview's frame requests, so
        // this invalidate is what restarts the animation after the speed is raised again.
        previewView.getRenderer().setDuration(duration);
        previewView.invalidate();
    }
}
