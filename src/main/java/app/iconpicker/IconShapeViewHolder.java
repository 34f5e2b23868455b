/*
 * Holds the checkbox of one shape cell; the shape adapter sets the field right after creating the
 * holder.
 */
package app.iconpicker;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

public final class IconShapeViewHolder extends RecyclerView.ViewHolder {
    public AppCompatCheckBox checkBox;


    public IconShapeViewHolder(View itemView) {
        super(itemView);
    }
}
