package com.gallery.imageselector;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

/**
 * The image picker screen (only what its adapters read so far): the picked images shown in the
 * preview strip, their crop states at the same positions, the "n / max" count and whether
 * picked images may be edited.
 */
public class ImageSelectorActivity extends AppCompatActivity {
    public final ArrayList<Image> chosenImages = new ArrayList<>();
    public final ArrayList<Object> cropItems = new ArrayList<>();
    public TextView image_count;
    public int maxCount;
    public boolean canEdit;
}
