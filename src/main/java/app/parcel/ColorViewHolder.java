/*
 * Holds the container, icon and check-mark views of one border-type row; ColorAdapter assigns them
 * after construction.
 */
package app.parcel;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView icon;
    public ImageView selectedMark;

    public ColorViewHolder(View view) {
        super(view);
    }
}
