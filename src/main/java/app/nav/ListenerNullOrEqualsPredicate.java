/*
 * Matches a weak reference that is cleared or holds the given listener by identity, so removal
 * with it also prunes collected entries.
 */
package app.nav;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class ListenerNullOrEqualsPredicate implements Predicate {
    public final TimeChangeListener listener;

    public ListenerNullOrEqualsPredicate(TimeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean test(Object weakRef) {
        TimeChangeListener ref = ((WeakReference<TimeChangeListener>) weakRef).get();
        return ref == null || ref == listener;
    }
}
