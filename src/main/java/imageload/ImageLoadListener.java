/*
 * Both callbacks return false, so the event is not consumed. Glide then sets the loaded drawable,
 * or its error drawable, on the target itself.
 */
package imageload;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Watches wallpaper thumbnail loads; a failure is logged and Glide shows its error placeholder. */
public class ImageLoadListener implements RequestListener<Drawable> {
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // model is the load's source, such as a URL or file, so the log names the failed
        // thumbnail.
        Log.w("ImageLoadListener", "thumbnail failed: " + model, e);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
