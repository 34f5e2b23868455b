/*
 * Holds the container, icon, selection icon and label views of one thumbnail row; no code here
 * assigns them, so the adapter that creates the holder must set each one.
 */
package app.parcel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public ImageView itemIcon;
    public ImageView selectIcon;
    public View itemContainer;
    public TextView itemLabel;

    public ThumbnailViewHolder(View view) {
        super(view);
    }
}
