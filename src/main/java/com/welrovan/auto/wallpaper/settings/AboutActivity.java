package com.welrovan.auto.wallpaper.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.plauncher.R;

import app.dispatch2.ClickDispatcher;
import app.iconpack.BackgroundTask;
import app.listeners2.ScreenClickListener;

/**
 * The auto wallpaper's about screen: its logo, drawn once it shows, what it is, a link to the
 * experiment's page, and an up button that leaves.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_wallpaper_about);
        TextView version = findViewById(R.id.about_version);
        try {
            version.setText(getString(R.string.auto_wallpaper_about_version,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (Exception e) {
            version.setText(getString(R.string.auto_wallpaper_about_version, ""));
        }
        findViewById(R.id.about_up).setOnClickListener(new ScreenClickListener(this, 2));
        findViewById(R.id.about_link).setOnClickListener(new ClickDispatcher(this, 5));
        // Starts the logo animation once the screen shows.
        getWindow().getDecorView().post(new BackgroundTask(this, 6));
    }

    @Override
    public boolean onNavigateUp() {
        finish();
        return true;
    }
}
