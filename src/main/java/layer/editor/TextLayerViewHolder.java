/*
 * Holder for a text layer row with four view slots; the constructor sets none of them, so they
 * stay null until assigned.
 */
package layer.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextLayerViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public ImageView deleteView;
    public View rowView;
    public TextView labelView;

    public TextLayerViewHolder(View view) {
        super(view);
    }
}
