/*
 * Serves the gallery settings toolbar and the chosen-photo grid. Menu clicks act on the ids held
 * by the activity's MultiSelectionController. Forcing a photo sends its content URI to
 * GalleryArtSource as a service intent and shows a toast. Removal hands the ids to a TaskRunnable
 * run by the activity. Both actions reset the selection afterward. Separately, the window-insets
 * callback pads the grid so it clears the system bars and the floating button.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.iconpack.TaskRunnable;

import com.welrovan.auto.wallpaper.util.MultiSelectionController;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GallerySettingsMenuListener implements Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener {
    public final GallerySettingsActivity activity;

    public GallerySettingsMenuListener(GallerySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;
        activity.getClass();

        int menuItemId = item.getItemId();
        MultiSelectionController multiSelectionController = activity.multiSelectionController;

        if (menuItemId == R.id.action_force_now) {
            multiSelectionController.getClass();
            HashSet selections = multiSelectionController.selectedItemIds;

            // Reads a snapshot of the selected ids, so reset further down is called only after the
            // snapshot is taken.
            Set<Long> copy = new HashSet<>(selections);
            // With an empty selection, no service is started and no toast is shown, but the
            // selection is still reset below.
            if (copy.size() > 0) {
                // HashSet iteration order is unspecified, so when several photos are selected an
                // arbitrary one of them is forced.
                Uri artwork = ChosenPhoto.getContentUri(copy.iterator().next());

                Context context = activity;
                // The action string and the FORCE_URI extra key must match what GalleryArtSource
                // reads, because the service is addressed by these literals.
                context.startService(new Intent(context, GalleryArtSource.class)
                        .setAction("com.welrovan.auto.wallpaper.gallery.action.PUBLISH_NEXT_GALLERY_ITEM")
                        .putExtra("com.welrovan.auto.wallpaper.gallery.extra.FORCE_URI", artwork));

                Toast.makeText(context,
                        R.string.gallery_temporary_force_image,
                        Toast.LENGTH_SHORT)
                        .show();
            }
            multiSelectionController.reset();
        } else if (menuItemId == R.id.action_remove) {

            multiSelectionController.getClass();
            HashSet selections = multiSelectionController.selectedItemIds;

            Set<Long> copy = new HashSet<>(selections);
            // The task gets its own list, separate from the controller's set, which is reset right
            // after the task is handed over.
            List<Long> selectedIds = new ArrayList<>(copy);

            activity.runTask(new TaskRunnable(2, activity, selectedIds));
            multiSelectionController.reset();
        } else {
            // Returning false for any other item lets other handlers process it.
            return handled;
        }

        return true;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(
            View v,
            WindowInsetsCompat insets) {
        Resources res = activity.getResources();
        // The grid spacing is read in pixels, so every value passed below is in pixels.
        int contentInset = res.getDimensionPixelSize(R.dimen.gallery_chosen_photo_grid_spacing);
        // Each side gets the grid spacing plus insets. The bottom also adds the FAB space: with
        // spacing 8 and FAB space 72, it is 80 plus the top and bottom insets.
        ViewCompat.onApplyWindowInsets(v, insets.replaceSystemWindowInsets(
                contentInset + insets.getSystemWindowInsetLeft(),
                contentInset,
                contentInset + insets.getSystemWindowInsetRight(),
                contentInset + insets.getSystemWindowInsetTop() + insets.getSystemWindowInsetBottom() +
                        res.getDimensionPixelSize(R.dimen.gallery_fab_space)));

        // The padded insets are used only by the ViewCompat call above. The unmodified insets are
        // returned to the caller.
        return insets;
    }
}
