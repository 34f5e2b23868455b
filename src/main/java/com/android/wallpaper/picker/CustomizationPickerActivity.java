package com.android.wallpaper.picker;

import android.content.res.Resources;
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
    /** Started with this extra, the host answers R.bool.icon_pack_adapter false: the picker's colour form. */
    public static final String EXTRA_COLOR_FORM = "icon_color_form";
    private Resources colorFormResources;

    @Override
    public Resources getResources() {
        Resources base = super.getResources();
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_COLOR_FORM)) {
            return base;
        }
        if (colorFormResources == null) {
            colorFormResources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public boolean getBoolean(int id) {
                    return id != R.bool.icon_pack_adapter && base.getBoolean(id);
                }
            };
        }
        return colorFormResources;
    }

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
