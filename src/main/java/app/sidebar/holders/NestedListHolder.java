/*
 * RecyclerView holder whose nested RecyclerView field must be assigned after construction.
 */
package app.sidebar.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NestedListHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public NestedListHolder(View view) {
        super(view);
    }
}
