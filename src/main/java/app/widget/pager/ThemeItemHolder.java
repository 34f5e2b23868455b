package app.widget.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One row of the theme store list: its like count and like icon. */
public final class ThemeItemHolder extends RecyclerView.ViewHolder {
    public final TextView likeCount;
    public final ImageView likeIcon;

    public ThemeItemHolder(View itemView, TextView likeCount, ImageView likeIcon) {
        super(itemView);
        this.likeCount = likeCount;
        this.likeIcon = likeIcon;
    }
}
