package selector;

import com.gallery.imageselector.ImageSelectorActivity;

/** Selection mode of an ImageAdapter whose picks are previewed in an image selector screen. */
public final class SelectionStyle {
    public final ImageSelectorActivity activity;

    public SelectionStyle(ImageSelectorActivity activity) {
        this.activity = activity;
    }
}
