package com.welrovan.auto.wallpaper.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.plauncher.R;

/** The auto wallpaper's about screen: what it is, and an up button that leaves. */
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
        findViewById(R.id.about_up).setOnClickListener(v -> onNavigateUp());
    }

    @Override
    public boolean onNavigateUp() {
        finish();
        return true;
    }
}
