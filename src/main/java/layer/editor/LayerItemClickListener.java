/*
 * Row click handler of the layer list: it points the adapter's editor at the row's layer and item,
 * then refreshes the list and the controls.
 */
package layer.editor;

import android.view.View;

import com.tortadex.BaseConfigItem;

/** Makes the clicked row's layer the current one and shows its settings. */
public final class LayerItemClickListener implements View.OnClickListener {
    public final LayerAdapter adapter;
    public final fb.Layer layer;
    public final BaseConfigItem item;
    public final LayerViewHolder holder;
    public final int kind;

    public LayerItemClickListener(LayerAdapter adapter, fb.Layer layer, BaseConfigItem item, LayerViewHolder holder, int kind) {
        this.adapter = adapter;
        this.layer = layer;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.editor.currentItem = item;
        adapter.editor.currentLayer = layer;
        // The whole list is redrawn, and bindControls is called only after both currentItem and
        // currentLayer hold the clicked row's values.
        adapter.notifyDataSetChanged();
        adapter.editor.bindControls();
    }
}
