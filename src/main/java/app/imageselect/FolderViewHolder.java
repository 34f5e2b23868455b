/*
 * Holds the four child views of one folder row; FolderAdapter assigns them after inflating, so
 * binding needs no view lookups.
 */
package app.imageselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView folderName;
    public TextView folderSize;
    public ImageView selectIcon;

    public FolderViewHolder(View view) {
        super(view);
    }
}
