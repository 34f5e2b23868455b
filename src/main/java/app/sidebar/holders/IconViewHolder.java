/*
 * RecyclerView holder with one ImageView field. The constructor leaves it unset for the creator to
 * assign.
 */
package app.sidebar.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;

    public IconViewHolder(View view) {
        super(view);
    }
}
