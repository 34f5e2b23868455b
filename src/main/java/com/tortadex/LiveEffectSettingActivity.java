package com.tortadex;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.views.EffectPreviewView;
import com.welrovan.plauncher.R;

import app.parcel.PreviewSeekListener;

/**
 * A live effect's settings screen: the border width its bar sets and the preview that shows the
 * effect.
 */
public class LiveEffectSettingActivity extends AppCompatActivity {
    public int borderWidth = 20;
    public EffectPreviewView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libe_activity_live_effect_setting);
        previewView = findViewById(R.id.preview);
        previewView.getEffect().borderWidth = borderWidth;
        SeekBar widthBar = findViewById(R.id.width_bar);
        widthBar.setProgress(borderWidth);
        widthBar.setOnSeekBarChangeListener(new PreviewSeekListener(this, 1));
    }
}
