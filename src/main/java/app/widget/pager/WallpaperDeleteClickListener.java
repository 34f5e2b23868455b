/*
 * Handles the delete button of the long-press dialog for a local wallpaper cell. It reads the
 * cell's tag and passes it, once with .jpg and once with .png appended, to MathUtils' delete
 * helpers. It then reloads the owner's wallpaper list, refreshes its adapter and cancels the
 * dialog.
 */
package app.widget.pager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import common.MathUtils;

public final class WallpaperDeleteClickListener implements DialogInterface.OnClickListener {
    public final WallpaperLongClickListener owner;
    public final View itemView;
    public final AlertDialog dialog;

    public WallpaperDeleteClickListener(WallpaperLongClickListener owner, View itemView, AlertDialog dialog) {
        this.owner = owner;
        this.itemView = itemView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        deleteLocalWallpaper();
    }

    private void deleteLocalWallpaper() {
        String tag = itemView.getTag().toString();
        MathUtils.deleteJpg(tag + ".jpg");
        MathUtils.deletePng(tag + ".png");
        owner.localView.localWallpapers = MathUtils.loadWallpapers();
        owner.localView.adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
