/*
 * Shows a delete dialog on a long press of a local wallpaper cell, and ignores the leading cell
 * (id 0). Both paths return true, which consumes the long press, so no regular item click follows.
 */
package app.widget.pager;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;

public final class WallpaperLongClickListener implements AdapterView.OnItemLongClickListener {
    public final WallpaperLocalView localView;

    public WallpaperLongClickListener(WallpaperLocalView localView) {
        this.localView = localView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (id == 0) {
            return true;
        }
        AlertDialog dialog = new AlertDialog.Builder(localView.activity).create();
        dialog.setTitle("deletewallpaper");
        dialog.setButton("delete", new WallpaperDeleteClickListener(this, view, dialog));
        dialog.show();
        return true;
    }
}
