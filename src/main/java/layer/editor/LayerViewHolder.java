/*
 * Holds one layer row; LayerAdapter fills its icon and delete views right after inflating.
 */
package layer.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class LayerViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public ImageView deleteView;

    public LayerViewHolder(View view) {
        super(view);
    }
}
