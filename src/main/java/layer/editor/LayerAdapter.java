/*
 * Shows the sheet's layers as a horizontal list, one row per entry in params, binding each row to
 * the layer at the same index in layers and wiring select and delete clicks. The two lists must
 * stay the same length and order, which LayerDeleteListener keeps by removing from both.
 */
package layer.editor;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.tortadex.BaseConfigItem;

public final class LayerAdapter extends RecyclerView.Adapter {
    public final LayerConfigSheet editor;
    /**
     * Position of the row last bound with the current item; -1 until such a row binds, and not
     * reset when another row binds.
     */
    public int selectedPosition = -1;

    public LayerAdapter(LayerConfigSheet editor) {
        this.editor = editor;
    }

    @Override
    public final int getItemCount() {
        return editor.params.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LayerViewHolder viewHolder = (LayerViewHolder) holder;
        LayerConfigSheet sheet = this.editor;
        fb.LayerParams params = (fb.LayerParams) sheet.params.get(position);
        fb.Layer layer = (fb.Layer) sheet.layers.get(position);
        BaseConfigItem item = layer.item;
        // Items are compared by identity, so only the exact object held as currentItem highlights
        // a row.
        if (item == sheet.currentItem) {
            selectedPosition = viewHolder.getBindingAdapterPosition();
        }
        viewHolder.itemView.setSelected(item == sheet.currentItem);
        LayerItemClickListener listener = new LayerItemClickListener(this, layer, item, viewHolder, 0);
        viewHolder.iconView.setOnClickListener(listener);
        LayerDeleteListener deleteListener = new LayerDeleteListener(this, item, layer, params, viewHolder);
        viewHolder.deleteView.setOnClickListener(deleteListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        LayerViewHolder viewHolder = new LayerViewHolder(LayoutInflater.from(editor.getContext()).inflate(R.layout.base_bottom_cfg_layer_item, group, false));
        viewHolder.iconView = viewHolder.itemView.findViewById(R.id.iv);
        viewHolder.deleteView = viewHolder.itemView.findViewById(R.id.delete);
        return viewHolder;
    }
}
