package com.tortadex.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.midelor.ToolbarActivity;
import com.tortadex.wallpaper.WallpaperItem;

/** Preview of one live wallpaper, started with the item in "extra_wallpaper_item". */
public class PreviewActivity extends ToolbarActivity {
    public WallpaperItem wallpaperItem;

    public static void start(Context context, WallpaperItem item) {
        Intent intent = new Intent(context, PreviewActivity.class).putExtra("extra_wallpaper_item", item);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpaperItem = getIntent().getParcelableExtra("extra_wallpaper_item");
        setTitle(wallpaperItem == null ? null : wallpaperItem.name);
    }
}
