package com.gallery.imageselector;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks videos from the device's MediaStore: videoList is filled, newest first, by
 * androidx.media.MultiTaskRunnable kind 2; the user picks up to maxCount of them (selectedVideos).
 */
public class VideoSelectorActivity extends AppCompatActivity {
    public ArrayList videoList = new ArrayList();
    public final List selectedVideos = new ArrayList();
    public int maxCount = 1;
}
