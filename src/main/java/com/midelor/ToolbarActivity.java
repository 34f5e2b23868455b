package com.midelor;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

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

    /** Gives the toolbar's title and its navigation and overflow icons the colour. */
    public void setTitleIconColor(int color) {
        if (mToolbar == null) {
            return;
        }
        mToolbar.setTitleTextColor(color);
        Drawable navigation = mToolbar.getNavigationIcon();
        if (navigation != null) {
            navigation.mutate().setTintList(ColorStateList.valueOf(color));
        }
        Drawable overflow = mToolbar.getOverflowIcon();
        if (overflow != null) {
            overflow.mutate().setTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // A title set on the toolbar itself (getMToolbar().setTitle) stays: the activity's title,
        // which super hands to the action bar, becomes it.
        if (mToolbar != null) {
            setTitle(mToolbar.getTitle());
        }
        super.onPostCreate(savedInstanceState);
        View content = findViewById(android.R.id.content);
        if (content != null) {
            setupWindowInsets(content, false);
        }
    }

    /** Pads the root view by the system bars' insets, unless ignorePadding. */
    public void setupWindowInsets(View rootView, boolean ignorePadding) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
            if (!ignorePadding) {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            }
            return insets;
        });
    }
}
