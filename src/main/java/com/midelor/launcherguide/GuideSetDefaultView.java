package com.midelor.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.welrovan.plauncher.R;

/**
 * The animated hint of the "set as default" guide: a desktop that shrinks away to show the
 * choice of home app, under a foreground and a scroll indicator. animatorSet plays it; it is
 * replayed while remainingRepeats is above zero, each replay using one.
 */
public class GuideSetDefaultView extends FrameLayout {
    public final View desktopView;
    public final View scrollIndicatorView;
    public final View foregroundView;
    public AnimatorSet animatorSet;
    public int remainingRepeats = 3;

    public GuideSetDefaultView(Context context) {
        this(context, null);
    }

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        desktopView = new View(context);
        desktopView.setBackgroundResource(R.drawable.guide_set_default_desktop);
        scrollIndicatorView = new View(context);
        scrollIndicatorView.setBackgroundResource(R.drawable.guide_set_default_desktop_scroll_off);
        foregroundView = new View(context);
        foregroundView.setBackgroundResource(R.drawable.guide_set_default_desktop_foreground);
        addView(desktopView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scrollIndicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, 8));
        addView(foregroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(desktopView, View.SCALE_X, 1f, 0.6f),
                ObjectAnimator.ofFloat(desktopView, View.SCALE_Y, 1f, 0.6f),
                ObjectAnimator.ofFloat(desktopView, View.TRANSLATION_Y, 0f, -40f));
        animatorSet.setDuration(800L);
        animatorSet.addListener(new app.wallpaper.picker.ViewAnimationListener(this, 1));
    }
}
