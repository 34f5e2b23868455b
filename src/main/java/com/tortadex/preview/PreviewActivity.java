package com.tortadex.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lib.request.Request;
import com.midelor.ToolbarActivity;
import com.tcg.libgdxwallpaper.FireworkFragment;
import com.tortadex.LiveEffectItem;
import com.tortadex.views.DownloadProgressButton;
import com.tortadex.views.LiveEffectSurfaceView;
import com.tortadex.views.ParallaxView;
import com.tortadex.wallpaper.WallpaperItem;
import com.welrovan.plauncher.R;

import app.layer.LayerListener;
import app.liveeffect.util.LiveEffectUtils;
import app.parcel.PreviewSeekListener;
import app.preview.PreviewBitmapCallback;
import app.preview.PreviewImageCallback;
import app.preview.PreviewLifecycleObserver;
import app.preview.PreviewLoadCallback;
import app.render.config.WallpaperBridge;
import com.p.launcher.util.OsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Preview of one live wallpaper, started with the item in "extra_wallpaper_item". Once its
 * resources are downloaded (PreviewLoadCallback) it shows them in parallax mode, or in firework
 * mode when the config has a "firework" effect. Its button downloads the resources (state 0) and
 * applies them once downloaded (state 3, "Apply").
 */
public class PreviewActivity extends ToolbarActivity implements View.OnClickListener, Request.DownloadCallback {
    public WallpaperItem wallpaperItem;
    public DownloadProgressButton progressButton;
    public ImageView previewImage;
    public View loadingView;
    public ParallaxView parallaxView;
    public View fireworkContainer;
    public EffectRenderer effectRenderer = new EffectRenderer();
    /** Gets the effect layers once the wallpaper's resources are loaded; may stay null. */
    public LayerListener layerListener;
    public FireworkFragment fireworkFragment;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isLoading = true;
    public boolean isApplying;
    public boolean previewReady;
    public boolean fireworkMode;
    /** How strongly the parallax follows the device's tilt (the sensitivity bar's progress / 100). */
    public float sensitivity;
    /** Set by setupPreview: the wallpaper is a Prime one and the user is not Prime. */
    public boolean primeRequired;
    /** The wallpaper's effect layers, read from its config by PreviewLifecycleObserver. */
    public ArrayList effectItems;
    /** Draws the 3D-mesh layer, when the wallpaper has one. */
    public LiveEffectSurfaceView renderView;
    /** Told how the running download goes. */
    public PreviewLoadCallback downloadListener;

    public static void start(Context context, WallpaperItem item) {
        Intent intent = new Intent(context, PreviewActivity.class).putExtra("extra_wallpaper_item", item);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libe_activity_preview);
        wallpaperItem = getIntent().getParcelableExtra("extra_wallpaper_item");
        setTitle(wallpaperItem == null ? null : wallpaperItem.name);
        progressButton = findViewById(R.id.progress_button);
        previewImage = findViewById(R.id.preview_image);
        loadingView = findViewById(R.id.loading_view);
        parallaxView = findViewById(R.id.parallax_view);
        fireworkContainer = findViewById(R.id.firework_container);
        renderView = findViewById(R.id.render_view);
        // A wallpaper whose files are already unpacked opens ready to apply.
        String[] files = new File(LiveEffectUtils.getWallpaperDir(this, wallpaperItem.name)).list();
        progressButton.setState(files != null && files.length > 0 ? 3 : 0);
        progressButton.setOnClickListener(this);
        Glide.with(this).asBitmap().load(wallpaperItem.thumbnail).into((Target<android.graphics.Bitmap>) new PreviewImageCallback(this));
        getLifecycle().addObserver(new PreviewLifecycleObserver(this, true));
    }

    @Override
    public void onClick(View view) {
        String dir = LiveEffectUtils.getWallpaperDir(this, wallpaperItem.name);
        // Files already in the folder (the check onCreate makes) are applied; a wallpaper with no URL is never downloaded.
        String[] files = new File(dir).list();
        if (progressButton.state == 3 || progressButton.state == 0 && files != null && files.length > 0) {
            isApplying = true;
            new PreviewLoadCallback(this, dir, true).onFilesReady(fileNames(dir));
        } else if (progressButton.state == 0 && wallpaperItem.getResourceUrl() != null) {
            progressButton.setClickable(false);
            downloadListener = new PreviewLoadCallback(this, dir, false);
            Request.Companion.downloadResource(this, wallpaperItem.getResourceUrl(), new File(dir), this);
        }
    }

    /** The names in the unpacked folder, sorted. */
    static ArrayList fileNames(String dir) {
        String[] names = new File(dir).list();
        Arrays.sort(names);
        return new ArrayList<>(Arrays.asList(names));
    }

    /** The download ends (on its own thread): the files go to the preview, the button becomes "Apply". */
    @Override
    public void onSuc() {
        handler.post(() -> {
            ArrayList names = fileNames(downloadListener.filePath);
            downloadListener.onFilesReady(names);
            new WallpaperBridge(this, 2).onWallpapersLoaded(names);
            Glide.with(this).asBitmap().load(wallpaperItem.thumbnail).into((Target<android.graphics.Bitmap>) new PreviewBitmapCallback(this));
        });
    }

    @Override
    public void onError() {
        handler.post(downloadListener::onFailed);
    }

    @Override
    public void onProgress(long cur, long total) {
        handler.post(() -> downloadListener.onProgress((int) (cur * 100 / Math.max(total, 1))));
    }

    /** Wires the parallax sensitivity bar and notes whether previewing this wallpaper needs Prime. */
    public void setupPreview() {
        primeRequired = wallpaperItem != null && wallpaperItem.isPrime && !OsUtil.isPrimeUser(this);
        ((SeekBar) findViewById(R.id.sensitivity_seekbar)).setOnSeekBarChangeListener(new PreviewSeekListener(this, 5));
    }

    public static void finishLoading(PreviewActivity activity) {
        activity.isLoading = false;
    }

    public static DownloadProgressButton getProgressButton(PreviewActivity activity) {
        return activity.progressButton;
    }

    public static View getLoadingView(PreviewActivity activity) {
        return activity.loadingView;
    }

    public static WallpaperItem getWallpaperItem(PreviewActivity activity) {
        return activity.wallpaperItem;
    }

    public static EffectRenderer getEffectRenderer(PreviewActivity activity) {
        return activity.effectRenderer;
    }

    /** Picks the display mode from the effects just loaded into the renderer. */
    public static void onEffectsLoaded(PreviewActivity activity) {
        activity.fireworkMode = false;
        if (activity.effectRenderer.effects != null) {
            for (Object effect : activity.effectRenderer.effects) {
                if (effect instanceof LiveEffectItem && "firework".equals(((LiveEffectItem) effect).getKey())) {
                    activity.fireworkMode = true;
                }
            }
        }
    }

    public static ParallaxView getParallaxView(PreviewActivity activity) {
        return activity.parallaxView;
    }

    public static boolean isParallaxMode(PreviewActivity activity) {
        return !activity.fireworkMode;
    }

    public static boolean isFireworkMode(PreviewActivity activity) {
        return activity.fireworkMode;
    }

    public static View getFireworkContainer(PreviewActivity activity) {
        return activity.fireworkContainer;
    }

    public static void setFireworkFragment(PreviewActivity activity, FireworkFragment fragment) {
        activity.fireworkFragment = fragment;
    }

    public static FireworkFragment getFireworkFragment(PreviewActivity activity) {
        return activity.fireworkFragment;
    }

    public static void onPreviewReady(PreviewActivity activity) {
        activity.previewReady = true;
    }

    public static Handler getHandler(PreviewActivity activity) {
        return activity.handler;
    }

    public static void onWallpaperApplied(PreviewActivity activity) {
        activity.isApplying = false;
        Toast.makeText(activity, R.string.libe_wallpaper_applied, Toast.LENGTH_SHORT).show();
    }
}
