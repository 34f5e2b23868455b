package app.clicks;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.SetWallpaperRequest;

import com.android.wallpaper.widget.BottomActionBar;

import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Consumer whose job is chosen by kind. Kind 0: shows the bar's action button of each action
 * in the set b and hides (GONE) the others. Kind 1: restores the requested orientation saved
 * in the wallpaper request b on the activity c, and
 * empties it, so the next dialog saves the orientation again.
 */
public final class ActionVisibilityConsumer implements Consumer {
    public final int a;
    public final Object b;
    public final Object c;

    public ActionVisibilityConsumer(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public void accept(Object obj) {
        if (a == 1) {
            ((Activity) c).setRequestedOrientation((Integer) obj);
            ((SetWallpaperRequest) b).d = Optional.empty();
            return;
        }
        View button = ((BottomActionBar) b).actionMap.get(obj);
        button.setVisibility(((Set) c).contains(obj) ? View.VISIBLE : View.GONE);
    }
}
