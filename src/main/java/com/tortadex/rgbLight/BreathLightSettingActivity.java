package com.tortadex.rgbLight;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.views.EffectPreviewView;
import com.welrovan.plauncher.R;

import app.parcel.BreathLightDrawable;
import app.parcel.BreathLightSeekListener;
import app.parcel.IconDecOptionClickListener;
import app.parcel.PreviewSeekListener;

/**
 * The breath-light settings screen: the light's colours (a tap on a swatch picks one), its offset
 * and scale as its bars set them, and the preview that shows the light breathing through the
 * colours.
 */
public class BreathLightSettingActivity extends AppCompatActivity {
    public int offset = 60;
    public float scale = 0.6f;
    public int[] colors = {0xFFFF4081, 0xFF00E5FF, 0xFF76FF03};
    public EffectPreviewView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libe_activity_breath_light_setting);
        previewView = findViewById(R.id.preview);
        BreathLightDrawable light = new BreathLightDrawable();
        light.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        light.path = new Path();
        // Each colour brightens from a glow and fades back to it once per duration.
        light.interpolator = fraction -> 0.35f + 0.65f * (float) Math.sin(Math.PI * fraction);
        light.duration = 3000;
        light.offset = offset;
        light.scale = scale;
        light.setColors(colors);
        previewView.setBreathLight(light);

        SeekBar offsetBar = findViewById(R.id.offset_bar);
        offsetBar.setProgress(offset);
        offsetBar.setOnSeekBarChangeListener(new BreathLightSeekListener(this, 0));
        SeekBar scaleBar = findViewById(R.id.scale_bar);
        scaleBar.setProgress((int) (scale * 100));
        scaleBar.setOnSeekBarChangeListener(new PreviewSeekListener(this, 0));
        LinearLayout swatches = findViewById(R.id.color_list);
        int size = getResources().getDimensionPixelSize(R.dimen.libe_rgb_swatch_size);
        for (int i = 0; i < colors.length; i++) {
            ImageView swatch = new ImageView(this);
            swatch.setImageDrawable(new ColorDrawable(colors[i]));
            swatch.setOnClickListener(new IconDecOptionClickListener(this, colors, i, swatch));
            swatches.addView(swatch, size, size);
        }
    }
}
