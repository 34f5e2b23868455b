package com.p.launcher;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the launcher's own screens: once the content is set, a screen can lay itself out
 * around the system bars and display cutout through setupWindowInsets.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupWindowInsets(getWindow().getDecorView(), false);
    }

    public void setupWindowInsets(View window, boolean hideNavigation) {
    }
}
