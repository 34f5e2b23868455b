package com.welrovan.auto.wallpaper.featuredart;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The featured-art source of the auto wallpaper; its toasts are shown with it as context. */
public class FeaturedArtSource extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
