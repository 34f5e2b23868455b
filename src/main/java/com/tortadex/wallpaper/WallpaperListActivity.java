package com.tortadex.wallpaper;

import android.app.Activity;

/** The wallpaper list screen; its toolbar button goes back. */
public class WallpaperListActivity extends Activity {
}
