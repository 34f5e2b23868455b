/*
 * Glide rounds bitmap corners with this at a pixel radius fixed at construction; equality, hash
 * and disk-cache key all come from that radius.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Rounds a thumbnail's corners; the radius is given in dp (0 takes the default of 8 dp). */
public class PreviewCornerTransform extends BitmapTransformation {
    private final int radius;

    public PreviewCornerTransform(Context context, int radiusDp) {
        // Example: 0 dp at density 2.0 gives 8 * 2 = 16 px; the floor of 1 keeps tiny or negative
        // results positive.
        this.radius = Math.max(1, Math.round((radiusDp == 0 ? 8 : radiusDp) * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The target size plays no part here; only the corner radius shapes the result.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PreviewCornerTransform && ((PreviewCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("PreviewCornerTransform" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Same text as hashCode, so two transforms share disk-cache entries exactly when their
        // radii match.
        messageDigest.update(("PreviewCornerTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
