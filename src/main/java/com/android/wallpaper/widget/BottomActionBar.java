/*
 * Builds the picker's bottom bar in code as a vertical LinearLayout. Its top child is the content
 * container; its bottom child is a row holding the back image (R.id.action_back) and then one
 * ToggleButton per ActionButtonType, in the enum's declared order. actionMap links each type to
 * its button so callers can find and toggle it, while the listener maps and contentRegistry start
 * out empty here.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.welrovan.plauncher.R;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import app.clicks.ActionButtonType;

/**
 * The picker's bottom bar: a back button, one checkable button per ActionButtonType and a
 * container for the content an action shows.
 */
public class BottomActionBar extends LinearLayout {
    /** Sheet contents registered per action. */
    public static final class ContentRegistry {
        public final Map entries = new HashMap();
    }

    /**
     * An EnumMap iterates in enum order, which is the same order as the buttons in the row.
     */
    public final Map<ActionButtonType, View> actionMap = new EnumMap<>(ActionButtonType.class);
    public final Map actionListeners = new HashMap();
    public final Map selectionListeners = new HashMap();
    public final ContentRegistry contentRegistry = new ContentRegistry();
    public final FrameLayout contentContainer;

    public BottomActionBar(Context context) {
        this(context, null);
    }

    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentContainer = new FrameLayout(context);
        addView(contentContainer);
        LinearLayout buttons = new LinearLayout(context);
        ImageView back = new ImageView(context);
        back.setId(R.id.action_back);
        buttons.addView(back);
        // Each button shows the type's enum name in both its checked and its unchecked state.
        for (ActionButtonType type : ActionButtonType.values()) {
            ToggleButton button = new ToggleButton(context);
            button.setTextOn(type.name());
            button.setTextOff(type.name());
            buttons.addView(button);
            actionMap.put(type, button);
        }
        addView(buttons);
    }
}
