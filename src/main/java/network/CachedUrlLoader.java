package network;

import app.render.config.WallpaperBridge;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

/**
 * Glide's loader of http(s) URLs (HttpURLConnection), with the URL model cache that a
 * WallpaperBridge of kind 15 holds as its target (a ModelCache of 500 URLs).
 */
public final class CachedUrlLoader extends HttpGlideUrlLoader {
    @SuppressWarnings("unchecked")
    public CachedUrlLoader(WallpaperBridge bridge) {
        super((ModelCache<GlideUrl, GlideUrl>) bridge.target);
    }
}
