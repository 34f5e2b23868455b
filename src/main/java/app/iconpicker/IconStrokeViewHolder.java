/*
 * Holds the generated binding for one stroke tile, which the stroke adapter fills in after
 * creating the holder.
 */
package app.iconpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import v4.IconStrokeItemBinding;

public final class IconStrokeViewHolder extends RecyclerView.ViewHolder {
    public IconStrokeItemBinding binding;


    public IconStrokeViewHolder(View itemView) {
        super(itemView);
    }


}
