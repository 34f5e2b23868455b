/*
 * Handles taps on the local wallpaper grid. The leading cell (id 0) opens a system image picker
 * that allows multiple selection. Any other cell opens WallpaperSetActivity with the tapped file's
 * Uri. Each path starts for result on the view's activity with request code 1.
 */
package app.widget.pager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

public final class WallpaperLocalItemClickListener implements AdapterView.OnItemClickListener {
    public final WallpaperLocalView localView;

    public WallpaperLocalItemClickListener(WallpaperLocalView localView) {
        this.localView = localView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's getItemId returns the position, so id 0 is the leading picker cell and
        // position - 1 indexes localWallpapers.
        if (id == 0) {
            boolean isXiaomi = TextUtils.equals("Xiaomi", Build.BRAND);
            Activity activity = localView.activity;
            // Xiaomi devices pick images through GET_CONTENT, others through OPEN_DOCUMENT
            if (!isXiaomi) {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                // If resolveActivity finds a handler, the intent is pinned to it. Otherwise it is
                // wrapped in a chooser with an empty title.
                ComponentName name = intent.resolveActivity(activity.getPackageManager());
                if (name != null) {
                    intent.setComponent(name);
                } else {
                    intent = Intent.createChooser(intent, "");
                }
                // The picker and the set screen both use request code 1, so the activity's result
                // handler can't tell them apart by code alone.
                activity.startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                ComponentName name = intent.resolveActivity(activity.getPackageManager());
                if (name != null) {
                    intent.setComponent(name);
                } else {
                    intent = Intent.createChooser(intent, "");
                }
                activity.startActivityForResult(intent, 1);
            }
        } else {
            Intent intent = new Intent(localView.getContext(), WallpaperSetActivity.class);
            intent.setData(Uri.fromFile(new File(localView.localWallpapers.get(position - 1))));
            localView.activity.startActivityForResult(intent, 1);
        }
    }
}
