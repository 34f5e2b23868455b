/*
 * Holds one RecyclerView row: the generated PreviewItemBinding, whose root view becomes the row's
 * item view, together with the IconListAdapter the row belongs to.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PreviewItemBinding;

import app.iconeditor.IconListAdapter;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final IconListAdapter adapter;
    public final PreviewItemBinding binding;

    public ItemViewHolder(IconListAdapter adapter, PreviewItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
