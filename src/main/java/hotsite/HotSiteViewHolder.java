/*
 * A tile whose whole view is the title TextView, so the tile and its title are one object.
 */
package hotsite;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A top-site tile: its title.
 */
public final class HotSiteViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public HotSiteViewHolder(TextView view) {
        super(view);
        this.title = view;
    }
}
