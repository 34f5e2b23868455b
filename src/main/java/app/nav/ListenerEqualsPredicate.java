/*
 * Matches a weak reference whose listener is the very instance given, compared by identity;
 * cleared references never match.
 */
package app.nav;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class ListenerEqualsPredicate implements Predicate {
    public final TimeChangeListener listener;

    public ListenerEqualsPredicate(TimeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean test(Object weakRef) {
        TimeChangeListener ref = ((WeakReference<TimeChangeListener>) weakRef).get();
        return ref == listener;
    }
}
