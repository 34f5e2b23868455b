package com.welrovan.auto.wallpaper.gallery;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrovan.auto.wallpaper.util.MultiSelectionController;
import com.welrovan.plauncher.R;

import app.liveeffect.util.BackgroundTaskRunner;

/**
 * Settings of the gallery wallpaper source: the button that opens the photo chooser, and the one
 * that asks for the storage permission needed to read the device's photos.
 */
public class GallerySettingsActivity extends AppCompatActivity {
    public static final int REQUEST_CHOOSE_PHOTOS = 1;
    public final MultiSelectionController multiSelectionController = new MultiSelectionController();
    /** Covers the photo grid while a task works on it. */
    public View overlayView;
    /** The add button; hidden once its hide animation ends. */
    public View fab;
    private final ExecutorService tasks = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity_settings);
        overlayView = findViewById(R.id.gallery_overlay);
        fab = findViewById(R.id.add_fab);
        fab.setOnClickListener(new GallerySettingsClickListener(this, 1));
        findViewById(R.id.permission_button).setOnClickListener(new GallerySettingsClickListener(this, 0));
        // The actions on the selected photos
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.gallery_selection);
        toolbar.setOnMenuItemClickListener(new GallerySettingsMenuListener(this));
    }

    public void choosePhotos() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_CHOOSE_PHOTOS);
    }

    /** Runs work on the chosen photos off the main thread, one task at a time. */
    public void runTask(Runnable task) {
        tasks.execute(task);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            BackgroundTaskRunner.getPrefs(this).edit().putBoolean("pref_storage_permission_denied", true).apply();
        }
    }
}
