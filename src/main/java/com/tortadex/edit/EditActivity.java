package com.tortadex.edit;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.tortadex.BackgroundItem;
import com.tortadex.BaseConfigItem;
import com.tortadex.LiveEffectItem;
import com.tortadex.views.LiveEffectSurfaceView;
import com.tortadex.wallpaper.WallpaperItem;
import com.tortadex.wave.WaveItem;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.List;

import app.game.GameFragment;
import app.layer.LayerListener;
import layer.editor.EditActivityObserver;
import layer.editor.LayerConfigSheet;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libe_activity_edit);
        // The libGDX render of the layers; its GL view is not added here, as no renderer can run.
        renderHost = new GameFragment(this);
        getLifecycle().addObserver(new EditActivityObserver(this));
    }

    /** The layer sheet edits the configurable layers, the first one current. */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LayerConfigSheet) {
            LayerConfigSheet sheet = (LayerConfigSheet) fragment;
            sheet.items = new ArrayList();
            sheet.layers = new ArrayList();
            sheet.params = new ArrayList();
            for (Object item : items) {
                if (item instanceof BaseConfigItem) {
                    sheet.items.add(item);
                    sheet.layers.add(new fb.Layer((BaseConfigItem) item));
                    sheet.params.add(new fb.LayerParams());
                }
            }
            sheet.pendingParams = new ArrayList(sheet.params);
            if (!sheet.layers.isEmpty()) {
                sheet.currentLayer = (fb.Layer) sheet.layers.get(0);
                sheet.currentItem = sheet.currentLayer.item;
            }
        }
    }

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
