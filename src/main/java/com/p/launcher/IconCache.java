package com.p.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** The launcher's app icons, loaded from the package manager once per component and kept. */
public class IconCache {
    private final HashMap<ComponentName, Bitmap> icons = new HashMap<>();

    /** The component's icon; null when the app is not installed. */
    public synchronized Bitmap getIcon(Context context, ComponentName component) {
        Bitmap icon = icons.get(component);
        if (icon == null) {
            try {
                icon = toBitmap(context.getPackageManager().getActivityIcon(component));
                icons.put(component, icon);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return icon;
    }

    /** Drops every kept icon (an icon pack or theme changed); they are loaded again when next asked for. */
    public static void reloadIcons(Context context, IconCache cache) {
        synchronized (cache) {
            cache.icons.clear();
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
