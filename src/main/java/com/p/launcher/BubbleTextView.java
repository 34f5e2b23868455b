package com.p.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.TextView;

/** A workspace icon: the shortcut's icon above its title; the shortcut is the view's tag. */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the shortcut; with redraw the view is drawn again at once. */
    public void applyFromShortcutInfo(ShortcutInfo info, boolean redraw) {
        setCompoundDrawablesWithIntrinsicBounds(null,
                info.iconBitmap == null ? null : new FastBitmapDrawable(getResources(), info.iconBitmap), null, null);
        setText(info.title);
        setTag(info);
        if (redraw) {
            invalidate();
        }
    }

    /** Takes the shortcut's icon from the cache again (after the cache was reloaded) and shows it. */
    public static void reapplyIcon(BubbleTextView view, IconCache cache) {
        if (view.getTag() instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) view.getTag();
            ComponentName component = info.getTargetComponent();
            if (component != null) {
                Bitmap icon = cache.getIcon(view.getContext(), component);
                if (icon != null) {
                    info.iconBitmap = icon;
                }
            }
            view.applyFromShortcutInfo(info, true);
        }
    }
}
