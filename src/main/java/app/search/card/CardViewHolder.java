/*
 * Row holder for the card list; its title and icon fields start null and are filled by CardAdapter
 * right after construction.
 */
package app.search.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView signIcon;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
