package com.android.wallpaper.picker;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.wallpaper.widget.BottomActionBar;
import com.welrovan.plauncher.R;

import app.iconpicker2.ActivityHost;
import app.iconpicker2.IconPickerFragment;
import app.wallpaper.picker.ThemeHost;

/**
 * Host activity of the icon picker: a full-screen container (R.id.fragment_container) for the
 * picker fragment (IconPickerFragment, added on first create), and the host contracts its fragments cast to.
 */
public class CustomizationPickerActivity extends AppCompatActivity implements ActivityHost, ThemeHost {
    /** Which picker the activity was opened as; read by the picker when it applies. */
    public static int pickerMode;
    /** The shared bottom action bar, when this host shows one. */
    public BottomActionBar bottomActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new IconPickerFragment()).commit();
        }
    }
}
