package com.android.wallpaperpicker;

import android.app.Activity;
import android.app.WallpaperManager;
import android.net.Uri;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The wallpaper crop screen (obfuscated member names kept): e is its set-wallpaper button, hidden
 * once tapped; k(uri, onDone, finishWhenDone) sets the image at uri as the wallpaper and, when asked,
 * closes the screen.
 */
public class WallpaperCropActivity extends Activity {
    public View e;

    public void k(Uri uri, Object onDone, boolean finishWhenDone) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            WallpaperManager.getInstance(this).setStream(in);
            setResult(RESULT_OK);
        } catch (IOException | RuntimeException ex) {
            setResult(RESULT_CANCELED);
        }
        if (finishWhenDone) {
            finish();
        }
    }
}
