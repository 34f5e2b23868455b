package com.p.launcher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An app icon drawn from its bitmap.
 */
public class FastBitmapDrawable extends BitmapDrawable {
    public FastBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
