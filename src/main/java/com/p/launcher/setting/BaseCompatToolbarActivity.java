/*
 * Puts a toolbar over whatever content a subclass sets, and installs that toolbar as the support
 * action bar. Each setContentView overload first lets the base class place the content, then adds
 * a toolbar layout on top of it at top gravity. It then pushes the content down by the toolbar's
 * minimum height so the content is not hidden. The theme is applied in onCreate, before the base
 * class runs, so subclasses must call super.onCreate before setContentView. The home item in the
 * toolbar acts as back navigation.
 */
package com.p.launcher.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.transition.StatusBarInsetsListener;
import androidx.transition.ToolbarRootInsetsListener;

import com.welrovan.plauncher.R;
import com.p.launcher.Utilities;
import com.p.launcher.util.OsUtil;

import app.compat.ActivityThemeHelper;

import content.ColorCompat;

import app.nav.UiUtils;

import java.util.WeakHashMap;

public class BaseCompatToolbarActivity extends AppCompatActivity {
    public static final int NONE = 0;
    private Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is already set when the base class sets up
        // the window.
        ActivityThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        UiUtils.setSystemBarsVisible(true, this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        // Inflated against the decor view only so its layout params resolve, with attach set to
        // false because addContentView attaches it below.
        View compatToolbarRoot = LayoutInflater.from(this).inflate(
                R.layout.base_compat_activity,  (ViewGroup) getWindow().getDecorView(), false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        // addContentView adds the toolbar next to the existing content rather than replacing it,
        // so the toolbar floats over the top of the content.
        addContentView(compatToolbarRoot, lp);
        mToolbar = findViewById(R.id.toolbar);
        // Push the content below the floating toolbar.
        int topMargin = mToolbar.getMinimumHeight();
        // Child 0 of the shared parent is the content placed by super.setContentView, since the
        // toolbar root was added after it; for example, a 56px minimum height on a 0 margin starts
        // the content at 56px.
        View contentRoot = ((ViewGroup)compatToolbarRoot.getParent()).getChildAt(0);
        if (contentRoot != null) {
            ViewGroup.LayoutParams params = contentRoot.getLayoutParams();
            // The offset only applies when the params support margins; otherwise the content stays
            // under the toolbar.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin += topMargin;
                contentRoot.setLayoutParams(params);
            }
        }
        int colorBg;
        if (Utilities.IS_P_LAUNCHER) {
            colorBg = OsUtil.getAttrColor(this, R.attr.colorSurface);
        } else {
            colorBg = ColorCompat.getColor(this, R.color.theme_color_primary_dark);
        }
        // When IS_O_LAUNCHER is set, this fixed value replaces whichever color the branch above
        // chose, and it is painted on the toolbar.
        if (Utilities.IS_O_LAUNCHER) {
            colorBg = 0xFF484158;
        }
        if (Utilities.IS_O_LAUNCHER) {
            mToolbar.setBackgroundColor(colorBg);
        }
        // Copies the toolbar's background so the whole overlay strip matches the toolbar, not only
        // the toolbar view itself.
        compatToolbarRoot.setBackground(mToolbar.getBackground());
        ViewCompat.setOnApplyWindowInsetsListener(compatToolbarRoot, new StatusBarInsetsListener(6));
        // In this overload the insets padding goes on the view that was passed in, while the
        // layout-ID overload pads the content root it finds.
        UiUtils.applyInsetsPadding(view, true);

        // Done last so the action bar is bound to the fully configured toolbar.
        setSupportActionBar(mToolbar);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Same steps as the View overload, but with a different insets listener, and insets
        // padding applied to the content root inside its null check.
        super.setContentView(layoutResID);

        View compatToolbarRoot = LayoutInflater.from(this).inflate(
                R.layout.base_compat_activity,  (ViewGroup) getWindow().getDecorView(), false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        addContentView(compatToolbarRoot, lp);
        mToolbar = findViewById(R.id.toolbar);
        // Push the content below the floating toolbar.
        int topMargin = mToolbar.getMinimumHeight();
        View contentRoot = ((ViewGroup)compatToolbarRoot.getParent()).getChildAt(0);
        if (contentRoot != null) {
            ViewGroup.LayoutParams params = contentRoot.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin += topMargin;
                contentRoot.setLayoutParams(params);
            }
            UiUtils.applyInsetsPadding(contentRoot, true);
        }
        int colorBg;
        if (Utilities.IS_P_LAUNCHER) {
            colorBg = OsUtil.getAttrColor(this, R.attr.colorSurface);
        } else {
            colorBg = ColorCompat.getColor(this, R.color.theme_color_primary_dark);
        }
        if (Utilities.IS_O_LAUNCHER) {
            colorBg = 0xFF484158;
        }
        if (Utilities.IS_O_LAUNCHER) {
            mToolbar.setBackgroundColor(colorBg);
        }
        compatToolbarRoot.setBackground(mToolbar.getBackground());
        ViewCompat.setOnApplyWindowInsetsListener(compatToolbarRoot, new ToolbarRootInsetsListener());
        setSupportActionBar(mToolbar);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back key; the item is still passed to the base class, and
        // its result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
