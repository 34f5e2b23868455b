/*
 * Binds each card in the manager's card list to a row that shows its title and a sign icon.
 * Tapping the icon runs a CardClickListener in mode 0. That listener flips the card's visible flag
 * and asks this adapter to rebind the row, so the icon and the title color are redrawn from the
 * new flag.
 */
package app.search.card;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;
import com.welrovan.plauncher.R;

public final class CardAdapter extends RecyclerView.Adapter {

    public final CardManager manager;

    public CardAdapter(CardManager manager) {
        this.manager = manager;
    }

    @Override
    public final int getItemCount() {
        // The count is read from the manager's list directly, so every change to that list must be
        // followed by a notify call to keep the rows in step.
        return manager.cards.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder vh = (CardViewHolder) holder;
        // Each entry is cast on bind, so every element of manager.cards must be a CardItem or
        // binding throws ClassCastException.
        CardItem item = (CardItem) manager.cards.get(position);
        vh.title.setText(item.title);

        ImageView signIcon = vh.signIcon;

        // Visible cards get the display icon and a dark gray title, and hidden cards get the hide
        // icon and a light gray title.
        if (item.visible) {
            signIcon.setImageResource(R.drawable.item_display);
            vh.title.setTextColor(Color.parseColor("#ff666666"));
        } else {
            signIcon.setImageResource(R.drawable.item_hide);
            vh.title.setTextColor(Color.parseColor("#ffcccccc"));
        }

        // A new listener is set on each bind, so a recycled row drops the previous item's
        // listener; mode 0 selects the visibility toggle branch.
        signIcon.setOnClickListener(new CardClickListener(this, item, vh, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_manager_item, parent, false);
        // The title and icon views are looked up once here and cached on the holder, so binding
        // needs no further lookups.
        CardViewHolder vh = new CardViewHolder(view);
        vh.title = (TextView) view.findViewById(R.id.tv);
        vh.signIcon = (ImageView) view.findViewById(R.id.search_item_sign);
        ImageView settingButton = (ImageView) view.findViewById(R.id.search_config_setting);
        return vh;
    }
}
