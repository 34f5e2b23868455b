package asset;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A wallpaper image behind a content URI; its decoded bitmaps are cropped on the shared executor. */
public class ContentUriAsset {
    public static final Executor executor = Executors.newCachedThreadPool();

    public final Uri uri;

    public ContentUriAsset(Uri uri) {
        this.uri = uri;
    }

    /** Told once an image loaded into a view is shown. */
    public interface DrawableLoadedListener {
        void onDrawableLoaded();
    }

    /**
     * Loads the image into imageView, showing placeholderColor until it is there; the listener
     * (may be null) is told once it is shown, not when loading fails.
     */
    public void loadInto(Activity activity, ImageView imageView, int placeholderColor, DrawableLoadedListener listener) {
        Glide.with(activity).load(uri).placeholder(new ColorDrawable(placeholderColor))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) imageView.post(listener::onDrawableLoaded);
                        return false;
                    }
                }).into(imageView);
    }
}
