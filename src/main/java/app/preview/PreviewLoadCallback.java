/*
 * Listener for the download of a preview wallpaper's files. When the files are ready, it resets
 * the progress button and the loading view, records the file list and the resource path, and loads
 * effects from the wallpaper config. It routes those effects either to the effect renderer or to
 * the parallax view and shows the parallax or firework container. It then saves the item with a
 * thumbnail path and, if shouldRetry is set, posts the apply step after 500 ms. Progress updates
 * the button, and failure resets the button and the applying flag.
 */
package app.preview;

import android.view.View;
import android.widget.Toast;

import com.tortadex.preview.PreviewActivity;
import com.welrovan.plauncher.R;
import com.tcg.libgdxwallpaper.FireworkFragment;

import app.download.DownloadListener;
import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;
import app.runnables.DelayedAction;

import java.util.ArrayList;

public final class PreviewLoadCallback implements DownloadListener {
    public final PreviewActivity activity;
    public final String filePath;
    public final boolean shouldRetry;

    public PreviewLoadCallback(PreviewActivity activity, String filePath, boolean shouldRetry) {
        this.activity = activity;
        this.filePath = filePath;
        this.shouldRetry = shouldRetry;
    }

    @Override
    public final void onFilesReady(ArrayList fileNames) {
        PreviewActivity.finishLoading(activity);
        PreviewActivity.getProgressButton(activity).setClickable(true);
        PreviewActivity.getProgressButton(activity).setState(0);
        PreviewActivity.getLoadingView(activity).setVisibility(View.GONE);
        // Each name is followed by a semicolon, so the files a and b give "a;b;", and an empty
        // list stores an empty string.
        StringBuilder sb = new StringBuilder();
        for (Object fileName : fileNames) {
            sb.append((String) fileName);
            sb.append(";");
        }
        BackgroundTaskRunner.putFileList(activity, filePath, sb.toString());
        BackgroundTaskRunner.putResourcePath(activity, PreviewActivity.getWallpaperItem(activity).getResourceUrl(), filePath);
        ArrayList loadEffectsFromConfig = LiveEffectUtils.loadEffectsFromConfig(activity, PreviewActivity.getWallpaperItem(activity).getConfig(), PreviewActivity.getWallpaperItem(activity).getName());
        boolean hasResourceEffects = LiveEffectUtils.hasResourceEffects(loadEffectsFromConfig);
        if (PreviewActivity.getEffectRenderer(activity) != null) {
            PreviewActivity.getEffectRenderer(activity).setEffects(loadEffectsFromConfig);
        }
        PreviewActivity.onEffectsLoaded(activity);
        // This flag decides where the effects go. With resource effects the renderer gets the list
        // and the parallax view gets null, and without them it is the reverse.
        PreviewActivity.getParallaxView(activity).setEffectList(hasResourceEffects ? null : loadEffectsFromConfig);
        if (PreviewActivity.getEffectRenderer(activity) != null) {
            PreviewActivity.getEffectRenderer(activity).setEffects(!hasResourceEffects ? null : loadEffectsFromConfig);
        }
        if (PreviewActivity.isParallaxMode(activity)) {
            PreviewActivity.getParallaxView(activity).setVisibility(View.GONE);
            PreviewActivity.getParallaxView(activity).setVisibility(0);
            PreviewActivity.getFireworkContainer(activity).setVisibility(View.GONE);
        } else if (PreviewActivity.isFireworkMode(activity)) {
            PreviewActivity.getParallaxView(activity).setVisibility(View.GONE);
            PreviewActivity.getParallaxView(activity).setVisibility(View.GONE);
            PreviewActivity.getFireworkContainer(activity).setVisibility(0);
            // A new firework fragment is created and added to the firework container each time
            // this branch runs.
            PreviewActivity.setFireworkFragment(activity, new FireworkFragment());
            androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.firework_container, PreviewActivity.getFireworkFragment(activity));
            transaction.commit();
        }
        String thumbnailPath = LiveEffectUtils.getThumbnailPath(activity, filePath);
        PreviewActivity.getWallpaperItem(activity).setThumbnailPath(thumbnailPath);
        LiveEffectUtils.saveMineWallpaper(activity, PreviewActivity.getWallpaperItem(activity));
        PreviewActivity.onPreviewReady(activity);
        // In firework mode, LiveWallpaperSetter applies the wallpaper. Otherwise the current
        // config and path are stored first, and DelayedAction applies it with the resource-effect
        // flag. Both wait 500 ms on the activity's handler.
        if (shouldRetry) {
            if (PreviewActivity.isFireworkMode(activity)) {
                PreviewActivity.getHandler(activity).postDelayed(new LiveWallpaperSetter(this), 500);
            } else {
                BackgroundTaskRunner.putCurrentConfig(activity, PreviewActivity.getWallpaperItem(activity).getConfig());
                BackgroundTaskRunner.putCurrentPath(activity, filePath);
                PreviewActivity.getHandler(activity).postDelayed(new DelayedAction(1, this, hasResourceEffects), 500);
            }
        }
    }

    @Override
    public final void onProgress(int progress) {
        // The progress value is shown on the button together with a fixed label.
        activity.progressButton.setProgress("Loading Preview ", progress);
    }

    @Override
    public final void onFailed() {
        PreviewActivity previewActivity = activity;
        previewActivity.progressButton.setClickable(true);
        previewActivity.progressButton.setState(0);
        // Clearing isApplying and making the button clickable again lets the user retry after a
        // failure.
        previewActivity.isApplying = false;
        Toast.makeText(previewActivity, "error", 1).show();
    }
}
