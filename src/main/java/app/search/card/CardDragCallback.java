/*
 * Lets the user reorder cards by dragging. Each move swaps two entries in the manager's card list
 * and reports the move to the manager's adapter, so the list order and the shown rows match.
 * Swipes are ignored.
 */
package app.search.card;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.example.search.CardManager;

import java.util.Collections;

public final class CardDragCallback extends ItemTouchHelper.Callback {

    public final CardManager manager;

    public CardDragCallback(CardManager manager) {
        this.manager = manager;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return convertToRelativeDirection(196608, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPos = from.getAdapterPosition();
        int toPos = to.getAdapterPosition();
        // The list is changed before the notify call, so the adapter rebinds from the new order;
        // returning true tells ItemTouchHelper the move was accepted.
        Collections.swap(manager.cards, fromPos, toPos);
        manager.adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
