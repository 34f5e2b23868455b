package app.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * The app's Glide module (the first commit lacks it): GlideUrls, and so http(s) strings and Uris,
 * load over the shared OkHttpClient through ModelLoaderFactory's kind 0, as Glide's OkHttp
 * integration does. Its other kinds are Glide's own defaults. Registered by a meta-data entry in
 * AndroidManifest.xml, which Glide parses when there is no generated module.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public final class LoaderGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory(0));
    }
}
