package app.widget.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.welrovan.theme.store.ThemeApplyActivity;

import common.MathUtils;
import target.ImageTarget;

public final class ThemeApplyImageTarget extends ImageTarget {
    public final ThemeApplyActivity activity;

    public ThemeApplyImageTarget(ThemeApplyActivity activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    /**
     * The image always goes to the preview. Only bitmap-backed drawables are also saved to
     * cachePath; others are shown but not cached.
     */
    @Override
    public void applyResource(Object resource) {
        Drawable drawable = (Drawable) resource;
        activity.previewView.setImageDrawable(drawable);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            MathUtils.saveBitmap(bitmap, activity.cachePath);
        }
    }
}
