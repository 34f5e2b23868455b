package com.welrovan.auto.wallpaper.featuredart;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The auto wallpaper's source of featured artworks; it tells the user when updates come. */
public class FeaturedArtSource extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
