package com.tortadex.rgbLight;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.views.EffectPreviewView;

/**
 * The breath-light settings screen: the light's offset and scale as its bars set them, and the
 * preview that shows the light. Only the members its listeners use.
 */
public class BreathLightSettingActivity extends AppCompatActivity {
    public int offset;
    public float scale;
    public EffectPreviewView previewView;
}
