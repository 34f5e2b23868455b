/*
 * Holds the item binding, which onCreateViewHolder assigns right after construction for
 * onBindViewHolder to use.
 */
package app.iconback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.iconback.databinding.IconBackItemBinding;

public final class IconBackViewHolder extends RecyclerView.ViewHolder {
    public IconBackItemBinding binding;

    public IconBackViewHolder(View view) {
        super(view);
    }
}
