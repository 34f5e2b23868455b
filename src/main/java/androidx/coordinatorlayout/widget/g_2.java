package androidx.coordinatorlayout.widget;

import java.util.Comparator;

import model.ThemeInfo;

/**
 * The app's kind-dispatched comparator (obfuscated name kept). Kind 7: themes of the store's
 * "Sorted" order, most liked first. Any other kind keeps the order (all equal).
 */
public final class g_2 implements Comparator {
    public final int kind;

    public g_2(int kind) {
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
