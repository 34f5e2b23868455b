/*
 * Holds the container, title, size text, check icon and preview image of one theme row; the
 * constructor sets none of them, so the creator must assign them.
 */
package app.wallpaper2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView title;
    public TextView size;
    public ImageView checkIcon;
    public ImageView previewImage;

    public ThemeViewHolder(View itemView) {
        super(itemView);
    }
}
