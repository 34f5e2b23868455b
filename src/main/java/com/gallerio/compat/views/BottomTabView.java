/*
 * Lays out a horizontal row of equal-width tabs, each an icon with optional text, and animates the
 * selected icon. addTab inflates each tab and tags it with its index. onClick reads that tag,
 * marks the tab selected, plays the set from createTabAnimator and moves the owner activity's
 * pager. ParallaxWallpaperActivity drives the same selectedIndex, previousIndex and
 * currentAnimator fields when pages change. The constructor reads sizes, tints and text mode from
 * styled attributes before any tab is added.
 */
package com.gallerio.compat.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.TabCentringLayoutListener;
import androidx.transition.TabAnimationEndListener;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.plauncher.R;
import com.p.launcher.Utilities;
import com.gallerio.compat.ParallaxWallpaperActivity;

import java.util.ArrayList;

import rgblight.RgbLightSettingHost;

import pd.TabAnimatorListener;

public class BottomTabView extends LinearLayout implements View.OnClickListener {
    public int availableWidth;
    public AnimatorSet currentAnimator;
    public final ColorStateList iconTint;
    public final ArrayList<ImageView> iconViews;
    public final int iconSize;
    public final ColorStateList textColors;
    public final int textMode;
    /**
     * Index of the icon in the last set built by createTabAnimator, -1 before any; the next set
     * scales that icon back down.
     */
    public int previousIndex = -1;
    public final int textSize;
    public RgbLightSettingHost tabSelectListener;
    /**
     * Number of tabs added so far. It is also the tag given to the next tab, so tags run 0, 1, 2
     * in add order and match positions in iconViews and textViews.
     */
    public int tabCount;
    public int tabWidth;
    public final ArrayList<TextView> textViews;
    /**
     * -1 until a tab is chosen, so the first selection of any index passes the inequality checks
     * and animates.
     */
    public int selectedIndex = -1;

    public BottomTabView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final void addTab(int textRes, int iconRes) {
        // Width 0 with weight 1 and MATCH_PARENT height gives every tab an equal share of the row;
        // gravity 17 centers each tab in its slot.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
        layoutParams.gravity = 17;
        layoutParams.weight = 1.0f;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.bottom_tab_item, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.tab_image);
        Drawable drawable = getContext().getResources().getDrawable(iconRes);
        // Tinting runs only on Lollipop and later; a null iconTint passed to setTintList leaves
        // the icon untinted.
        if (drawable != null && Utilities.ATLEAST_LOLLIPOP) {
            drawable.setTintList(this.iconTint);
        }
        imageView.setImageDrawable(drawable);
        int i10 = this.iconSize;
        imageView.getLayoutParams().width = i10;
        imageView.getLayoutParams().height = i10;
        TextView textView = (TextView) inflate.findViewById(R.id.tab_text);
        textView.setText(textRes);
        textView.setTextColor(this.textColors);
        textView.setTextSize(0, (float) this.textSize);
        int i11 = this.textMode;
        // Text modes 1 and 2 both hide the label with GONE, so it takes no space; any other mode,
        // including the default 0, shows it.
        if (i11 == 1) {
            textView.setVisibility(8);
        } else if (i11 == 2) {
            textView.setVisibility(8);
        }
        this.iconViews.add(imageView);
        this.textViews.add(textView);
        // The tag is this tab's index, which onClick reads back to choose the tab and page.
        inflate.setTag(Integer.valueOf(this.tabCount));
        inflate.setOnClickListener(this);
        addView(inflate, layoutParams);
        int i12 = this.tabCount + 1;
        this.tabCount = i12;
        int i13 = this.availableWidth;
        // While availableWidth is still 0, the row width is not known yet, so centring is deferred
        // to a global layout listener.
        if (i13 == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new TabCentringLayoutListener(this, 5));
        } else if (i13 > 0 && i12 > 0) {
            // center the tabs when they need less than the available width
            int i14 = i12 * this.tabWidth;
            // Example: two tabs of 300 px in 1080 px need 600 px, so each side gets (1080 - 600) /
            // 2 = 240 px. When the tabs fill or exceed the width, horizontal padding returns to 0.
            if (i14 < i13) {
                int i15 = (this.availableWidth - i14) / 2;
                setPadding(i15, getPaddingTop(), i15, getPaddingBottom());
                return;
            }
            setPadding(0, getPaddingTop(), 0, getPaddingBottom());
        }
    }

    /**
     * Builds but does not start the switch animation; callers store the set in currentAnimator and
     * start it. previousIndex is updated when the set is built, so a set that is built and then
     * cancelled still counts as the last selection. index and the old previousIndex must both be
     * valid positions in iconViews.
     */
    public final AnimatorSet createTabAnimator(int index) {
        int previous = this.previousIndex;
        this.previousIndex = index;
        AnimatorSet animatorSet = new AnimatorSet();
        // The new icon dips to 0.8, overshoots to 1.3 and settles at 1.2 over 400 ms; the icon
        // selected before it goes from 1.2 back to 1.0 over 300 ms.
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(View.SCALE_X, new float[]{1.0f, 0.8f, 1.3000001f, 1.2f});
        PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, new float[]{1.0f, 0.8f, 1.3000001f, 1.2f});
        ArrayList<ImageView> arrayList = this.iconViews;
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(arrayList.get(index), new PropertyValuesHolder[]{ofFloat, ofFloat2});
        ofPropertyValuesHolder.setDuration(400).setInterpolator(new LinearInterpolator());
        ObjectAnimator objectAnimator = null;
        if (previous >= 0) {
            PropertyValuesHolder ofFloat3 = PropertyValuesHolder.ofFloat(View.SCALE_X, new float[]{1.2f, 1.0f});
            PropertyValuesHolder ofFloat4 = PropertyValuesHolder.ofFloat(View.SCALE_Y, new float[]{1.2f, 1.0f});
            ObjectAnimator ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(arrayList.get(previous), new PropertyValuesHolder[]{ofFloat3, ofFloat4});
            objectAnimator = ofPropertyValuesHolder2;
            ofPropertyValuesHolder2.setDuration(300).setInterpolator(new LinearInterpolator());
        }
        // Separate play calls add both animators with no ordering between them, so they start
        // together when the set starts.
        animatorSet.play(ofPropertyValuesHolder);
        if (objectAnimator != null) {
            animatorSet.play(objectAnimator);
        }
        animatorSet.addListener(new TabAnimatorListener(this, index, previous));
        return animatorSet;
    }

    @Override
    public final void onClick(View view) {
        // Only tab views carry an Integer tag; a tap on the tab that is already selected does
        // nothing.
        if (view.getTag() instanceof Integer) {
            int index = ((Integer) view.getTag()).intValue();
            if (this.selectedIndex != index) {
                AnimatorSet animatorSet = this.currentAnimator;
                if (animatorSet != null) {
                    animatorSet.cancel();
                    this.currentAnimator = null;
                }
                this.selectedIndex = index;
                AnimatorSet createTabAnimator = createTabAnimator(index);
                AnimatorSet animatorSet2 = this.currentAnimator;
                if (animatorSet2 != null) {
                    animatorSet2.cancel();
                    this.currentAnimator = null;
                }
                this.currentAnimator = createTabAnimator;
                createTabAnimator.addListener(new TabAnimationEndListener(this, 2));
                this.currentAnimator.start();
                // The pager change then reaches onPageSelected, which finds selectedIndex already
                // equal and skips a second animation. The listener's owner must be a
                // ParallaxWallpaperActivity, or the cast below fails.
                RgbLightSettingHost rgbLightSettingHost = this.tabSelectListener;
                if (rgbLightSettingHost != null) {
                    // switch the pager to the tapped tab without smooth scrolling
                    ViewPager viewPager = ((ParallaxWallpaperActivity) rgbLightSettingHost.owner).viewPager;
                    viewPager.setCurrentItem(index, false);
                }
            }
        }
    }

    /**
     * Styled attribute indices 0 to 4 give icon size (default 30 dp), icon tint, text mode
     * (default 0), text colors and text size (default 14 sp). Gravity 17 centers the children, and
     * orientation 0 lays them out in a row.
     */
    public BottomTabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setGravity(17);
        setOrientation(0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BottomTabView);
        this.textMode = obtainStyledAttributes.getInt(2, 0);
        int i9 = obtainStyledAttributes.getDimensionPixelSize(0, (int) TypedValue.applyDimension(1, 30.0f, getContext().getResources().getDisplayMetrics()));
        this.iconSize = i9;
        this.textSize = obtainStyledAttributes.getDimensionPixelSize(4, (int) TypedValue.applyDimension(2, 14.0f, getContext().getResources().getDisplayMetrics()));
        // iconTint stays null when the attribute is not set.
        this.iconTint = obtainStyledAttributes.getColorStateList(1);
        ColorStateList colorStateList = obtainStyledAttributes.getColorStateList(3);
        if (colorStateList == null) {
            // Without a color state list, a two-entry list is built. The color read from attribute
            // 3, or its default, applies to the listed state, and a fixed fallback color applies
            // to every other state through the empty state set.
            colorStateList = new ColorStateList(new int[][]{new int[]{16842913}, new int[0]}, new int[]{obtainStyledAttributes.getColor(3, -9275650), -7829368});
        }
        this.textColors = colorStateList;
        // recycle hands the TypedArray back to the framework, so every attribute is read before
        // this call.
        obtainStyledAttributes.recycle();
        ArrayList<ImageView> arrayList = new ArrayList<ImageView>();
        this.iconViews = arrayList;
        ArrayList<TextView> arrayList2 = new ArrayList<TextView>();
        this.textViews = arrayList2;
    }
}
