package appselect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import applist.AppListItemBinding;

/** Row of the app chooser (layout lib_applist_item_layout). */
public class AppListViewHolder extends RecyclerView.ViewHolder {
    public AppListItemBinding binding;

    public AppListViewHolder(View itemView) {
        super(itemView);
    }
}
