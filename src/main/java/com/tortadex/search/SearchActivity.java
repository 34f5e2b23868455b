package com.tortadex.search;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Wallpaper search screen: allWallpapers holds every wallpaper loaded so far, to search in.
 */
public class SearchActivity extends AppCompatActivity {
    public static final ArrayList allWallpapers = new ArrayList();
}
