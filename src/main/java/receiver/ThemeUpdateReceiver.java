package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.WallpaperLocalView;

import storage.WallpaperStorage;

/**
 * Receiver whose job is chosen by kind. Kind 5 ("action_theme_install_update"): the local
 * wallpaper page reads its folder again and redraws its grid.
 */
public class ThemeUpdateReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ThemeUpdateReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 5) {
            WallpaperLocalView view = (WallpaperLocalView) target;
            view.localWallpapers = WallpaperStorage.getLocalWallpapers();
            if (view.adapter != null) {
                view.adapter.notifyDataSetChanged();
            }
        }
    }
}
