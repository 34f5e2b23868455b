package preview;

import android.widget.ImageView;

/** The wallpaper preview's views that sections draw into (the full-resolution image). */
public class PreviewViewHolder {
    public ImageView fullResImageView;
}
