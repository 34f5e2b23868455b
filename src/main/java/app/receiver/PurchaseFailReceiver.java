package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dispatch.TaskRunnable;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;

/**
 * One receiver class for several unrelated broadcasts; {@code kind} picks the job and
 * {@code target} is the object it works on. Kind 8 is made by AppsProvider for the legacy apps
 * list and is never registered, so it receives nothing. Kind 7: the wallpaper config is online
 * (com.welrovan.theme_WALLPAPER_ONLINE_ACTION), so WallpaperEachCategoryActivity reloads its
 * category and ends its wait (TaskRunnable kind 26: "Time out" when the category is still empty).
 */
public class PurchaseFailReceiver extends BroadcastReceiver {

    public final Object target;
    public final int kind;

    public PurchaseFailReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 7) {
            WallpaperEachCategoryActivity activity = (WallpaperEachCategoryActivity) target;
            activity.loadWallpapers();
            activity.photoAdapter.items = activity.wallpaperList;
            activity.photoAdapter.notifyDataSetChanged();
            new TaskRunnable(activity, 26).run();
        }
    }
}
