package com.tortadex.edit;

import android.content.BroadcastReceiver;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.tortadex.BackgroundItem;
import com.tortadex.LiveEffectItem;
import com.tortadex.views.LiveEffectSurfaceView;
import com.tortadex.wallpaper.WallpaperItem;
import com.tortadex.wave.WaveItem;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.List;

import app.game.GameFragment;
import app.layer.LayerListener;
import scene.GameScene;

/** The live-wallpaper layer editor: the layers being edited and whether they changed. */
public class EditActivity extends AppCompatActivity implements View.OnClickListener {
    public ArrayList items = new ArrayList();
    public boolean hasChanges;
    // Shown while the layers load; hidden once they are in
    public View loadingView;
    // The layers as last shown
    public List shownItems;

    // Whether the layers are still loading
    public boolean loading;

    // Set up by EditActivityObserver in onCreate
    /** Hosts the libGDX render of the layers. */
    public GameFragment renderHost;
    public GameScene inputMultiplexer;
    /** Gets the effect layers; may stay null. */
    public LayerListener layerListener;
    public WallpaperItem wallpaperItem;
    public LiveEffectSurfaceView surfaceView;
    public View addWallpaperView;
    public View saveView;
    public View setWallpaperView;
    public View hideAllView;
    public View wallpaperPreviewBg;
    public Group previewGroup;
    public EffectContainerView effectContainerView;
    public ArrayList<LiveEffectItem> selectedItems = new ArrayList<>();
    public BackgroundItem backgroundItem;
    public WaveItem waveItem;
    // Folder and mode of the background (or wave) layer
    public String basePath;
    public int baseMode;
    public ActivityResultLauncher pickerLauncher;
    public BroadcastReceiver receiver;
    // Views kept clear of the status bar
    public final List<View> topMarginViews = new ArrayList<>();

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Takes newly loaded layers and shows them; loading is over. */
    public void updateItems(ArrayList list) {
        items = list;
        setLoading(false);
        setItems(list);
    }

    /** Shows the given layers. */
    public void setItems(List items) {
        this.shownItems = items;
    }

    public List<View> getTopMarginViews() {
        return topMarginViews;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
