package com.tortadex.edit;

import android.content.BroadcastReceiver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.tortadex.BackgroundItem;
import com.tortadex.BaseConfigItem;
import com.tortadex.LiveEffectItem;
import com.tortadex.gif.GifItem;
import com.tortadex.photo.PhotoItem;
import com.tortadex.views.LiveEffectSurfaceView;
import com.tortadex.wallpaper.WallpaperItem;
import com.tortadex.wave.WaveItem;
import com.welrovan.plauncher.R;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import app.game.GameFragment;
import app.layer.LayerListener;
import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;
import layer.editor.EditActivityObserver;
import layer.editor.GifPickCallback;
import layer.editor.LayerConfigSheet;
import layer.editor.PhotoPickCallback;
import wa.PickRegistry;
import wa.PickRequest;
import scene.GameScene;

/** The live-wallpaper layer editor: the layers being edited and whether they changed. */
public class EditActivity extends AppCompatActivity implements View.OnClickListener, AndroidFragmentApplication.Callbacks {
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
    /** Gets the effect layers: the render host's scene. */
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
    public ActivityResultLauncher gifLauncher;
    public BroadcastReceiver receiver;
    // Views kept clear of the status bar
    public final List<View> topMarginViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libe_activity_edit);
        loadingView = findViewById(R.id.loading_view);
        // The libGDX render of the layers, under the surface view.
        renderHost = new GameFragment(this);
        getSupportFragmentManager().beginTransaction().add(R.id.render_host, renderHost).commit();
        getLifecycle().addObserver(new EditActivityObserver(this));
    }

    /** The layer sheet edits the configurable layers, the first one current. */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LayerConfigSheet) {
            LayerConfigSheet sheet = (LayerConfigSheet) fragment;
            // The editor's own list, so a layer deleted in the sheet leaves the editor too.
            sheet.items = items;
            sheet.layers = new ArrayList();
            sheet.params = new ArrayList();
            for (Object item : items) {
                if (item instanceof BaseConfigItem) {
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
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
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
        effectContainerView.setItems(items);
        // As EditActivityObserver splits loaded layers: configured ones to the render host's scene, the others to the surface view.
        boolean has3D = LiveEffectUtils.hasResourceEffects(items);
        surfaceView.setEffects(has3D ? null : items);
        if (layerListener != null) {
            layerListener.updateLayers(has3D ? items : null);
        }
        // The Layers button shows once there is a layer to configure.
        findViewById(R.id.add_photo).setVisibility(has3D ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the layers as a wallpaper config (as LiveEffectUtils.loadEffectsFromConfig reads it) and adds it to "mine".
     * The photos and gifs are copied into the wallpaper's folder with the config, as a downloaded wallpaper is unpacked.
     */
    public void save() {
        if (wallpaperItem == null) {
            wallpaperItem = new WallpaperItem("edit_" + System.currentTimeMillis());
        }
        File dir = new File(LiveEffectUtils.getWallpaperDir(this, wallpaperItem.name));
        JSONArray config = new JSONArray();
        try {
            dir.mkdirs();
            for (Object o : items) {
                LiveEffectItem item = (LiveEffectItem) o;
                JSONObject json = item instanceof BaseConfigItem ? ((BaseConfigItem) item).toJson() : new JSONObject();
                if (item instanceof PhotoItem) {
                    File kept = new File(dir, new File(((PhotoItem) item).filePath).getName());
                    copy(new FileInputStream(((PhotoItem) item).filePath), kept);
                    json.put("file_path", kept.getName());
                } else if (item instanceof GifItem) {
                    File kept = new File(dir, "gif" + config.length() + ".gif");
                    copy(getContentResolver().openInputStream(((GifItem) item).uri), kept);
                    json.put("uri", Uri.fromFile(kept));
                }
                config.put(json.put("name", item.name).put("type", item instanceof PhotoItem ? "photo" : item instanceof GifItem ? "gif" : item.name));
            }
            Files.write(new File(dir, "config.json").toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | IOException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        wallpaperItem.config = config.toString();
        LiveEffectUtils.saveMineWallpaper(this, wallpaperItem);
        hasChanges = false;
        setWallpaperView.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.edit_saved, Toast.LENGTH_SHORT).show();
    }

    private static void copy(InputStream in, File to) throws IOException {
        try (InputStream from = in) {
            Files.copy(from, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Override
    public void exit() {
        finish();
    }

    public List<View> getTopMarginViews() {
        return topMarginViews;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.add_wallpaper) {
            // The picked photo goes to the request registered for this activity.
            PickRegistry.pickRequests.put(this, new PickRequest(new PhotoPickCallback(this)));
            pickerLauncher.launch("image/*");
        } else if (id == R.id.add_gif) {
            PickRegistry.pickRequests.put(this, new PickRequest(new GifPickCallback(this)));
            gifLauncher.launch("image/gif");
        } else if (id == R.id.save) {
            save();
        } else if (id == R.id.set_wallpaper && wallpaperItem != null) {
            BackgroundTaskRunner.putCurrentConfig(this, wallpaperItem.config);
            BackgroundTaskRunner.putCurrentPath(this, LiveEffectUtils.getWallpaperDir(this, wallpaperItem.name));
            // As the preview applies a wallpaper: the service that draws the current config.
            com.tcg.libgdxwallpaper.MainActivity.setLiveWallpaper(this, com.tortadex.wallpaper.LiveEffectWallpaperService.class);
            Toast.makeText(this, R.string.libe_wallpaper_applied, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.preview || id == R.id.hide_all || id == R.id.wallpaper_preview_bg || id == R.id.preview_group) {
            // Preview toggles the controls, Hide all hides them, a tap on the wallpaper brings them back.
            boolean show = id != R.id.hide_all && previewGroup.getVisibility() != View.VISIBLE;
            previewGroup.setVisibility(show ? View.VISIBLE : View.GONE);
            wallpaperPreviewBg.setVisibility(show ? View.GONE : View.VISIBLE);
        } else if (v.getTag() instanceof LiveEffectItem) {
            // An item of the effect strip: selected or unselected.
            LiveEffectItem item = (LiveEffectItem) v.getTag();
            if (!selectedItems.remove(item)) {
                selectedItems.add(item);
            }
        }
    }
}
