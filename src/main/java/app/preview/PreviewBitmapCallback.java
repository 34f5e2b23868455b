package app.preview;

import android.graphics.Bitmap;

import com.tortadex.preview.PreviewActivity;

import app.imagetarget.ImageTarget;
import app.imagetransition.ImageTransition;
import app.liveeffect.util.LiveEffectUtils;

public final class PreviewBitmapCallback extends ImageTarget {
    public final PreviewActivity activity;

    public PreviewBitmapCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * The resource must be a Bitmap, or the cast throws. The thumbnail path is set on the item
     * before saving, so the saved record points at the image just written.
     */
    @Override
    public void onResourceReady(Object resource, ImageTransition transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.wallpaperItem.thumbnailPath = LiveEffectUtils.getThumbnailPath(activity, activity.wallpaperItem.name);
        LiveEffectUtils.saveCroppedBitmap(activity.wallpaperItem.thumbnailPath, bitmap);
        LiveEffectUtils.saveMineWallpaper(activity, activity.wallpaperItem);
    }
}
