package com.midelor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrovan.plauncher.R;

/** Base of the app's screens that carry a toolbar. */
public class ToolbarActivity extends AppCompatActivity {
    private Toolbar mToolbar;

    public Toolbar getMToolbar() {
        return mToolbar;
    }

    /** The toolbar's background colour; 0 keeps the layout's own. */
    public int getToolbarBackgroundColor() {
        return 0;
    }

    /** Takes the layout's R.id.toolbar as the action bar, once the content view is set. */
    public void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            int color = getToolbarBackgroundColor();
            if (color != 0) {
                mToolbar.setBackgroundColor(color);
            }
            setSupportActionBar(mToolbar);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolbar();
    }
}
