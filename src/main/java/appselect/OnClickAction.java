/*
 * A click listener shared by three lists. Each constructor stores the adapter, the row holder and
 * the item the row shows, and onClick casts them back according to kind. The casts match only the
 * constructor that goes with each kind, so kind and constructor must be paired. Kinds other than
 * 0, 3 and 4 do nothing.
 */
package appselect;

import android.view.View;

import com.gallery.imageselector.entry.Image;
import com.midelor.compat.ComponentKey;
import com.welrovan.plauncher.R;
import com.welrovan.select.activities.ChoseAppsActivity;

import a8.FolderData;
import app.iconpack.MultiTypeAdapter;
import app.imageselect.FolderAdapter;
import app.imageselect.FolderViewHolder;
import app.imageselect.ImageAdapter;
import app.imageselect.ImageViewHolder;
import app.liveeffect.util.BackgroundTaskRunner;

/**
 * Kind 0: a tap on an app chooser row toggles that app's selection (the picked list too, at most
 * the chooser's max) and its check box.
 * Kind 3: a tap on an image folder row makes it the selected folder and lists its images.
 * Kind 4: a tap on an image in multi-select mode toggles its selection (up to the adapter's mode).
 */
public final class OnClickAction implements View.OnClickListener {
    public final Object adapter;
    public final int kind;
    public final Object holder;
    public final Object key;

    public OnClickAction(MultiTypeAdapter adapter, int kind, AppListViewHolder holder, ComponentKey key) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
        this.key = key;
    }

    public OnClickAction(FolderAdapter adapter, int kind, FolderViewHolder holder, FolderData folder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
        this.key = folder;
    }

    public OnClickAction(ImageAdapter adapter, int kind, Image image, ImageViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
        this.key = image;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ChoseAppsActivity activity = (ChoseAppsActivity) ((MultiTypeAdapter) adapter).getSource();
                // remove returns true when the key was already picked, so selected is the new
                // state: an app that was picked is dropped, and one that was not is to be added.
                boolean selected = !activity.selectedKeys.remove((ComponentKey) key);
                // With max 3 and three apps picked, a tap on a fourth app returns here and leaves
                // both lists and the check box as they were.
                if (selected && activity.selectedKeys.size() >= activity.max) return;
                if (selected) activity.selectedKeys.add((ComponentKey) key);
                // The component name is removed first so it is not listed twice, then added back
                // only when the app is picked.
                activity.selectedApps.remove(((ComponentKey) key).componentName);
                if (selected) activity.selectedApps.add(((ComponentKey) key).componentName);
                ((AppListViewHolder) holder).binding.checkBox.setChecked(selected);
                return;
            }
            case 3: {
                FolderAdapter folders = (FolderAdapter) adapter;
                // The holder's current position is stored before notifyDataSetChanged so every row
                // redraws with the new highlight.
                folders.selectedPosition = ((FolderViewHolder) holder).getAdapterPosition();
                folders.notifyDataSetChanged();
                folders.activity.selectFolder((FolderData) key);
                return;
            }
            case 4: {
                ImageAdapter images = (ImageAdapter) adapter;
                Image image = (Image) key;
                if (images.selectedImages.contains(image)) {
                    ImageAdapter.deselectAndNotify(images, image);
                } else if (images.mode > 0 && images.selectedImages.size() >= images.mode) {
                    BackgroundTaskRunner.createToast(images.activity, 0, images.activity.getResources().getString(R.string.toast_already_select_enough_pictures, images.mode)).show();
                } else {
                    images.selectImage(image);
                    ImageAdapter.setMaskVisible((ImageViewHolder) holder, true);
                }
                return;
            }
            default:
        }
    }
}
