/*
 * Starts Glide loads into image views and keeps every target, so one clear() call can cancel them
 * all.
 */
package loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** Loads wallpaper thumbnails into grid cells; clear() cancels the loads still running. */
public class ThumbnailLoader {
    public final int kind;
    private final ArrayList<ImageView> targets = new ArrayList<>();

    public ThumbnailLoader(int kind) {
        this.kind = kind;
    }

    public void load(String url, ImageView target) {
        // Targets stay listed until clear(), so a view loaded twice is listed and cleared twice.
        targets.add(target);
        Glide.with(target).load(url).centerCrop().into(target);
    }

    public void clear() {
        for (ImageView target : targets) {
            Glide.with(target).clear(target);
        }
        targets.clear();
    }
}
