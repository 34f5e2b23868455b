package app.widget.pager;

import android.app.Activity;

/**
 * The theme store list. likeNum and isLiked hold the stored like count and liked flag of the row
 * last tapped (ClickHandler rereads them before each toggle).
 */
public final class ThemeAdapter {
    public final Activity activity;
    public int likeNum;
    public boolean isLiked;

    public ThemeAdapter(Activity activity) {
        this.activity = activity;
    }
}
