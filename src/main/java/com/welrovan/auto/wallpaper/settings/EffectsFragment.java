package com.welrovan.auto.wallpaper.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.welrovan.plauncher.R;

/**
 * The auto wallpaper's effect settings: "blur when the screen is locked" (its change is stored by
 * app.listeners2.CheckedChangeListener kind 2).
 */
public class EffectsFragment extends Fragment {
    public CheckBox blurOnLockScreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        blurOnLockScreen = new CheckBox(inflater.getContext());
        blurOnLockScreen.setText(R.string.auto_wallpaper_blur_on_lock_screen);
        return blurOnLockScreen;
    }
}
