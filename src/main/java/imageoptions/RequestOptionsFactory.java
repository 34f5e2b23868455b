package imageoptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Default options of thumbnail loads: cached on disk, center-cropped. */
public class RequestOptionsFactory {
    public static RequestOptions create() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
    }
}
