package com.tortadex.search;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The wallpaper search screen: its search bar (selected while the search field has focus) and
 * every wallpaper loaded so far, which the search looks through.
 */
public class SearchActivity extends AppCompatActivity {
    public static final ArrayList<Object> allWallpapers = new ArrayList<>();
    public View searchBar;
}
