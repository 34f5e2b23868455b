/*
 * Lifecycle observer for the preview screen that acts only on create. It can rebuild the preview
 * and open the prime screen, and it loads the effect items from the wallpaper config when none are
 * set. It then gives the render view a 3D mesh renderer for the first mesh effect it finds. Its
 * other callbacks only call the default behaviour.
 */
package app.preview;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.liveeffect.util.LiveEffectUtils;
import app.theme.paths.WallpaperUtils;

import com.tortadex.image3dmesh.Image3dMeshItem;
import com.tortadex.preview.PreviewActivity;
import com.ralvoro.mesh3dparallax.parallax.Image3DMeshRender;

import java.io.File;

public final class PreviewLifecycleObserver implements DefaultLifecycleObserver {
    public final PreviewActivity activity;
    public final boolean reloadOnCreate;

    public PreviewLifecycleObserver(PreviewActivity activity, boolean reloadOnCreate) {
        this.activity = activity;
        this.reloadOnCreate = reloadOnCreate;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // When reloadOnCreate is false, preview setup and the prime check are skipped, and only
        // the effect and renderer steps run.
        if (reloadOnCreate) {
            activity.setupPreview();
            if (activity.primeRequired) {
                WallpaperUtils.startPrimeActivity(activity);
            }
        }
        PreviewActivity previewActivity = activity;
        // An effect list already set on the activity is reused. Only a null list causes loading
        // from the item's config and name.
        if (previewActivity.effectItems == null) {
            PreviewActivity current = activity;
            previewActivity.effectItems = LiveEffectUtils.loadEffectsFromConfig(current.getApplicationContext(), current.wallpaperItem.config, current.wallpaperItem.name);
        }
        for (int i = 0; i < activity.effectItems.size(); i++) {
            if ((activity.effectItems.get(i) instanceof Image3dMeshItem)) {
                // The image path is the wallpaper's directory, the file separator and the mesh
                // item's image name joined in that order.
                Image3DMeshRender image3DMeshRender = new Image3DMeshRender(activity, LiveEffectUtils.getWallpaperDir(activity.getApplicationContext(), activity.wallpaperItem.name) + File.separator + ((Image3dMeshItem) activity.effectItems.get(i)).imageName);
                activity.renderView.setRenderer(image3DMeshRender);
                // Returning here stops at the first mesh item, so any later mesh item gets no
                // renderer. With no mesh item, the render view is left unchanged.
                return;
            }
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
