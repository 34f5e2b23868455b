package com.tortadex;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.views.EffectPreviewView;

/**
 * A live effect's settings screen: the border width its bar sets and the preview that shows the
 * effect. Only the members its listeners use.
 */
public class LiveEffectSettingActivity extends AppCompatActivity {
    public int borderWidth;
    public EffectPreviewView previewView;
}
