package androidx.coordinatorlayout.widget;

import java.util.Comparator;

import model.ThemeInfo;

/**
 * The app's kind-dispatched comparator. Kind 7: themes of the store's
 * "Sorted" order, most liked first. Any other kind keeps the order (all equal).
 */
public final class LikeCountComparator implements Comparator {
    public final int kind;

    public LikeCountComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 7:
                return Integer.compare(((ThemeInfo) second).likeCount, ((ThemeInfo) first).likeCount);
            default:
                return 0;
        }
    }
}
