/*
 * Sorts cards by where their keys appear in the manager's cardOrder list.
 */
package app.search.card;

import com.example.search.CardManager;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
public final class CardOrderComparator implements Comparator {

    public final CardManager manager;

    public CardOrderComparator(CardManager manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object a, Object b) {
        CardItem ca = (CardItem) a;
        CardItem cb = (CardItem) b;
        int ia = manager.cardOrder.indexOf(ca.key);
        int ib = manager.cardOrder.indexOf(cb.key);
        // When both keys are listed, the earlier one comes first. Otherwise the sign flips:
        // indices 2 and -1 give -1 - 2 = -3, so a listed card sorts ahead of an unlisted one, and
        // two unlisted cards compare equal.
        return ia >= 0 && ib >= 0 ? ia - ib : ib - ia;
    }
}
