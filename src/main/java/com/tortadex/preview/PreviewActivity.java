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

import com.midelor.ToolbarActivity;
import com.tcg.libgdxwallpaper.FireworkFragment;
import com.tortadex.LiveEffectItem;
import com.tortadex.views.DownloadProgressButton;
import com.tortadex.views.LiveEffectSurfaceView;
import com.tortadex.views.ParallaxView;
import com.tortadex.wallpaper.WallpaperItem;
import com.welrovan.plauncher.R;

import app.layer.LayerListener;
import app.parcel.PreviewSeekListener;
import app.preview.PreviewLifecycleObserver;
import com.p.launcher.util.OsUtil;

import java.util.ArrayList;

/**
 * Preview of one live wallpaper, started with the item in "extra_wallpaper_item". Once its
 * resources are downloaded (PreviewLoadCallback) it shows them in parallax mode, or in firework
 * mode when the config has a "firework" effect.
 */
public class PreviewActivity extends ToolbarActivity {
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
        progressButton.setState(0);
        getLifecycle().addObserver(new PreviewLifecycleObserver(this, true));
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
