/*
 * Glide target that shows a loaded image in the theme apply screen's preview view. When the result
 * is a BitmapDrawable, its bitmap and the activity's cachePath are passed to MathUtils.saveBitmap.
 */
package app.widget.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.welrovan.theme.store.ThemeApplyActivity;

import common.MathUtils;

public final class ThemeApplyImageTarget extends ImageViewTarget<Object> {
    public final ThemeApplyActivity activity;

    public ThemeApplyImageTarget(ThemeApplyActivity activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    protected void setResource(Object resource) {
        // The cast expects a Drawable. Drawables of other kinds are shown but never passed to
        // saveBitmap.
        Drawable drawable = (Drawable) resource;
        activity.previewView.setImageDrawable(drawable);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            MathUtils.saveBitmap(bitmap, activity.cachePath);
        }
    }
}
