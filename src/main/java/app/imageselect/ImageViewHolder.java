/*
 * Holds the thumbnail, selection mask and zoom-out area of one grid cell; ImageAdapter fills them
 * when it creates the row.
 */
package app.imageselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageView maskView;
    public LinearLayout zoomOutLayout;

    public ImageViewHolder(View view) {
        super(view);
    }
}
