/*
 * Sets up the edit screen when its lifecycle reaches onCreate. It loads the wallpaper's saved
 * effects from the launch intent and hands them to either the surface view or the layer listener.
 * It takes the base path and mode from background or wave items, wires the buttons back to the
 * activity, and registers the photo and gif pickers. It then attaches at most one 3D mesh renderer
 * to the input multiplexer and registers a receiver for item-change broadcasts, writing all of
 * this state into fields of the EditActivity, while the other lifecycle callbacks only call the
 * interface defaults.
 */
package layer.editor;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.TargetReceiver;
import androidx.constraintlayout.widget.Group;
import compat.ReceiverCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welrovan.plauncher.R;
import com.tortadex.BackgroundItem;
import com.tortadex.LiveEffectItem;
import com.tortadex.edit.EditActivity;
import com.tortadex.edit.EffectContainerView;
import com.tortadex.image3dmesh.Image3dMeshItem;
import com.tortadex.views.LiveEffectSurfaceView;
import com.tortadex.wallpaper.WallpaperItem;
import com.tortadex.wave.WaveItem;
import com.ralvoro.mesh3dparallax.parallax.Image3DMeshRender;

import app.liveeffect.util.LiveEffectUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.ClickHandler;

public final class EditActivityObserver implements DefaultLifecycleObserver {
    /**
     * The observer keeps no state of its own; onCreate reads and fills this activity's fields.
     */
    public final EditActivity activity;

    public EditActivityObserver(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        EditActivity a = this.activity;
        // Copied first because the effect branch below calls layerListener and the mesh loop adds
        // processors to inputMultiplexer.
        a.inputMultiplexer = a.renderHost.inputMultiplexer;
        a.layerListener = a.renderHost.layerListener;
        // Null when the intent has no such extra; the else branch then clears both renderers.
        a.wallpaperItem = (WallpaperItem) a.getIntent().getParcelableExtra("extra_wallpaper_item");
        a.surfaceView = (LiveEffectSurfaceView) a.findViewById(R.id.surface_view);
        a.addWallpaperView = a.findViewById(R.id.add_wallpaper);
        a.addWallpaperView.setOnClickListener(a);
        WallpaperItem wallpaperItem2 = a.wallpaperItem;
        ArrayList<LiveEffectItem> itemList;
        itemList = a.selectedItems;
        ArrayList<LiveEffectItem> allItems;
        allItems = a.items;
        if (wallpaperItem2 != null) {
            // The loaded effects are appended to both the full item list and the selected list.
            ArrayList<LiveEffectItem> wallpaperEffects = LiveEffectUtils.loadEffectsFromConfig(a, wallpaperItem2.config, wallpaperItem2.name);
            allItems.addAll(wallpaperEffects);
            itemList.addAll(wallpaperEffects);
            // Effects go to one renderer only: if any is a resource effect the layer listener gets
            // them and the surface view gets null, otherwise the reverse.
            boolean has3D = LiveEffectUtils.hasResourceEffects(wallpaperEffects);
            a.surfaceView.setEffects(has3D ? null : wallpaperEffects);
            if (a.layerListener != null) {
                a.layerListener.updateLayers(has3D ? wallpaperEffects : null);
            }
        } else {
            if (a.layerListener != null) {
                a.layerListener.updateLayers(null);
            }
            a.surfaceView.setEffects(null);
        }
        // With several background or wave items, the last in list order sets basePath and
        // baseMode; e.g. [wave, background] leaves the background's path and mode.
        for (LiveEffectItem item : allItems) {
            if (item instanceof BackgroundItem) {
                a.backgroundItem = (BackgroundItem) item;
                a.basePath = a.backgroundItem.path;
                a.baseMode = a.backgroundItem.mode;
            }
            if (item instanceof WaveItem) {
                a.waveItem = (WaveItem) item;
                a.basePath = a.waveItem.path;
                a.baseMode = a.waveItem.mode;
            }
        }
        // A loaded background is removed from the full list, so the effect container set up below
        // is not given it, though it stays in the selected list; without one a default is created.
        if (a.backgroundItem != null) {
            allItems.remove(a.backgroundItem);
        } else {
            a.backgroundItem = new BackgroundItem();
        }
        if (a.waveItem == null) {
            a.waveItem = new WaveItem("wave", "");
        }
        // If the selected list is still empty, as when the wallpaper had no effects, the
        // background item becomes its only entry.
        if (itemList.size() == 0) {
            itemList.add(a.backgroundItem);
        }
        a.effectContainerView = (EffectContainerView) a.findViewById(R.id.effect_container_view);
        a.effectContainerView.setItems(allItems);
        a.effectContainerView.listener = a;
        a.saveView = a.findViewById(R.id.save);
        a.saveView.setOnClickListener(a);
        a.setWallpaperView = a.findViewById(R.id.set_wallpaper);
        a.setWallpaperView.setOnClickListener(a);
        a.setWallpaperView.setVisibility(View.GONE);
        View backView = a.findViewById(R.id.back);
        backView.setOnClickListener(a);
        a.getTopMarginViews().add(backView);
        View view = a.findViewById(R.id.effect_tab_scroll_view);
        if (view != null) {
            // Mode 0 pads only this scroll view's bottom edge.
            ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsListener(0, view));
        }
        a.findViewById(R.id.preview).setOnClickListener(a);
        a.hideAllView = a.findViewById(R.id.hide_all);
        a.hideAllView.setOnClickListener(a);
        a.wallpaperPreviewBg = a.findViewById(R.id.wallpaper_preview_bg);
        a.wallpaperPreviewBg.setOnClickListener(a);
        a.previewGroup = (Group) a.findViewById(R.id.preview_group);
        a.previewGroup.setOnClickListener(a);
        WallpaperItem wallpaperItem = a.wallpaperItem;
        if (wallpaperItem == null || wallpaperItem.showEffects) {
            // let the preview group toggle the effect container too
            int[] referencedIds = a.previewGroup.getReferencedIds();
            // Copying into an array one slot longer and filling the last slot appends the
            // container; e.g. ids [a, b, c] become [a, b, c, container].
            int[] newIds = Arrays.copyOf(referencedIds, referencedIds.length + 1);
            newIds[referencedIds.length] = a.effectContainerView.getId();
            a.previewGroup.setReferencedIds(newIds);
        } else {
            // Wallpapers with showEffects off keep the container hidden and outside the group.
            a.effectContainerView.setVisibility(View.GONE);
        }

        View addPhotoView = a.findViewById(R.id.add_photo);
        addPhotoView.setVisibility(View.GONE);
        // The photo button is hidden but already has its click handler.
        addPhotoView.setOnClickListener(new ClickHandler(a, 6));
        // Registered inside onCreate because the Activity Result API rejects registration once the
        // activity is started.
        a.pickerLauncher = a.registerForActivityResult(new ActivityResultContracts.GetContent(),
                new PhotoPickCallback(a));
        a.gifLauncher = a.registerForActivityResult(new ActivityResultContracts.GetMultipleContents(),
                new GifPickCallback(a));
        a.findViewById(R.id.add_gif).setOnClickListener(a);

        // Looks for the first 3D mesh item already in the list; finding one attaches its renderer
        // and exits, and only reaching the end without one lets the preference-named test mesh be
        // tried.
        int i = 0;
        while (true) {
            if (i >= allItems.size()) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
                String test3dmeshName = sp.getString("test_3d_mesh_name", "");
                if (!TextUtils.isEmpty(test3dmeshName)) {
                    String test3dmeshPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + File.separator + test3dmeshName;
                    File test3dmeshFolder = new File(test3dmeshPath);
                    // an existing folder must hold both mesh images
                    if (test3dmeshFolder.exists() && test3dmeshFolder.isDirectory()) {
                        String[] fileNames = test3dmeshFolder.list();
                        if (fileNames != null) {
                            List<String> files = Arrays.asList(fileNames);
                            ArrayList<String> fileList = new ArrayList<>(files);
                            // A folder that exists but lacks either image exits the loop here,
                            // before any renderer or item is created.
                            if (!fileList.contains("wallpaper.jpg") || !fileList.contains("albedobg.png")) {
                                break;
                            }
                        }
                    }
                    Image3DMeshRender render = new Image3DMeshRender(a, test3dmeshPath);
                    a.inputMultiplexer.addProcessor(render);
                    Image3dMeshItem meshItem = new Image3dMeshItem();
                    meshItem.path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + File.separator + test3dmeshName;
                    // The test mesh joins the full list and, at position -1, the effect container,
                    // then takes the background item's place in the selection.
                    allItems.add(meshItem);
                    if (a.effectContainerView != null) {
                        a.effectContainerView.addItem(meshItem, -1);
                    }
                    itemList.remove(a.backgroundItem);
                    itemList.add(meshItem);
                }
                break;
            }
            if (allItems.get(i) instanceof Image3dMeshItem) {
                // Mesh paths are relative to basePath; e.g. basePath /a/b and item path m give
                // /a/b/m.
                String meshPath = a.basePath + File.separator + ((Image3dMeshItem) allItems.get(i)).path;
                Image3DMeshRender render = new Image3DMeshRender(a, meshPath);
                a.inputMultiplexer.addProcessor(render);
                break;
            }
            i++;
        }
        a.receiver = new TargetReceiver(a, 6);
        // LayerDeleteListener sends this action, limited to the app's package, after each layer
        // deletion.
        IntentFilter filter = new IntentFilter("action_change_live_effect_item");
        // 4: receiver not exported
        ReceiverCompat.registerReceiver(a, a.receiver, filter, 4);
    }

    /**
     * The remaining overrides only call the interface defaults and add no behaviour.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
