package imagecache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The disk-cache choice shared by the image selector's Glide loads: local pictures are not copied to the disk cache. */
public final class GlideRequestOptions {
    public static final DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;

    private GlideRequestOptions() {
    }
}
