package app.wallpaper;

import android.view.View;

/** One tile of the wallpaper picker. */
public class TileHolder {
    public View view;

    public TileHolder(View view) {
        this.view = view;
    }
}
