package app.search.card;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k0_2;

import com.example.search.CardManager;

import java.util.Collections;

public final class CardDragCallback extends k0_2 {

    public final CardManager manager;

    public CardDragCallback(CardManager manager) {
        this.manager = manager;
    }

    @Override
    public final int e(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The flags built here decide which drag and swipe directions this callback accepts.
        return k0_2.h(196608, 0);
    }

    @Override
    public final boolean j(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPos = from.getAdapterPosition();
        int toPos = to.getAdapterPosition();
        // Swap in manager.cards, the list CardAdapter binds from, before notifying, so each
        // position stays bound to the item that moved there.
        Collections.swap(manager.cards, fromPos, toPos);
        manager.adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    @Override
    public final void k(RecyclerView.ViewHolder viewHolder) {
    }
}
