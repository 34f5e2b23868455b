/*
 * Deletes one layer row. It removes the layer, its params and its item from the sheet's lists and
 * from pendingParams, moves the selection when needed, redraws the controls and broadcasts a
 * change within the app.
 */
package layer.editor;

import android.content.Intent;
import android.view.View;

import com.tortadex.BaseConfigItem;

public final class LayerDeleteListener implements View.OnClickListener {
    public final LayerAdapter adapter;
    public final BaseConfigItem item;
    public final fb.Layer layer;
    public final fb.LayerParams params;
    public final LayerViewHolder holder;

    public LayerDeleteListener(LayerAdapter adapter, BaseConfigItem item, fb.Layer layer, fb.LayerParams params, LayerViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.layer = layer;
        this.params = params;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // There are three cases. With several layers and the deleted one current, the selection
        // moves back one; with only one layer left, the selection is cleared; otherwise the
        // selection is kept.
        if (adapter.editor.params.size() != 1 && item == adapter.editor.currentItem) {
            // Computed before removal; e.g. deleting row 2 selects row 1, and deleting row 0
            // selects the new row 0, the former row 1.
            final int clipped = Math.max(0, holder.getBindingAdapterPosition() - 1);
            adapter.editor.layers.remove(layer);
            adapter.editor.params.remove(params);
            adapter.editor.items.remove(item);
            synchronized (adapter.editor.pendingParams) {
                adapter.editor.pendingParams.remove(params);
            }
            adapter.notifyItemRemoved(holder.getBindingAdapterPosition());
            // select the layer before the removed one
            adapter.editor.currentItem = ((fb.Layer) adapter.editor.layers.get(clipped)).item;
            adapter.editor.currentLayer = (fb.Layer) adapter.editor.layers.get(clipped);
        } else {
            if (adapter.editor.params.size() == 1) {
                // With the selection null, the bindControls call below returns early.
                adapter.editor.currentItem = null;
                adapter.editor.currentLayer = null;
            }
            adapter.editor.layers.remove(layer);
            adapter.editor.params.remove(params);
            adapter.editor.items.remove(item);
            synchronized (adapter.editor.pendingParams) {
                adapter.editor.pendingParams.remove(params);
            }
            adapter.notifyItemRemoved(holder.getBindingAdapterPosition());
        }
        adapter.editor.bindControls();
        // The editor shows its layers again (EditActivityObserver's receiver).
        view.getContext().sendBroadcast(new Intent("action_change_live_effect_item").setPackage(view.getContext().getPackageName()));
    }
}
