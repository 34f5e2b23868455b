/*
 * Data-binding class for a layout of eighteen colour views. A static table maps each view id to an
 * index from 1 to 18. The constructor passes the root and the eighteen views to the base class in
 * that same order. One dirty-flag field records whether a rebind is pending: invalidateAll sets it
 * and asks the base for a rebind, hasPendingBindings reports it, and executeBindings only clears
 * it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.welrovan.plauncher.R;

import androidx.databinding.DataBindingComponent;

public final class ThemeColorBinding extends DataBindingBase {

    /**
     * Keyed by layout resource id; the indexes follow the order in which the constructor passes
     * the views to the base class.
     */
    public static final SparseIntArray VIEW_INDEXES;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.primary, 1);
        VIEW_INDEXES.put(R.id.onPrimary, 2);
        VIEW_INDEXES.put(R.id.primaryContainer, 3);
        VIEW_INDEXES.put(R.id.onPrimaryContainer, 4);
        VIEW_INDEXES.put(R.id.secondary, 5);
        VIEW_INDEXES.put(R.id.onSecondary, 6);
        VIEW_INDEXES.put(R.id.secondaryContainer, 7);
        VIEW_INDEXES.put(R.id.onSecondaryContainer, 8);
        VIEW_INDEXES.put(R.id.tertiary, 9);
        VIEW_INDEXES.put(R.id.onTertiary, 10);
        VIEW_INDEXES.put(R.id.tertiaryContainer, 11);
        VIEW_INDEXES.put(R.id.onTertiaryContainer, 12);
        VIEW_INDEXES.put(R.id.error, 13);
        VIEW_INDEXES.put(R.id.onError, 14);
        VIEW_INDEXES.put(R.id.errorContainer, 15);
        VIEW_INDEXES.put(R.id.background, 16);
        VIEW_INDEXES.put(R.id.surface, 17);
        VIEW_INDEXES.put(R.id.onSurface, 18);
    }

    public long mDirtyFlags;

    public ThemeColorBinding(DataBindingComponent bindingComponent, View root, View primary, View onPrimary, View primaryContainer, View onPrimaryContainer, View secondary, View onSecondary, View secondaryContainer, View onSecondaryContainer, View tertiary, View onTertiary, View tertiaryContainer, View onTertiaryContainer, View error, View onError, View errorContainer, View background, View surface, View onSurface) {
        super(bindingComponent, root, primary, onPrimary, primaryContainer, onPrimaryContainer, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, error, onError, errorContainer, background, surface, onSurface);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings reports true from then
            // until executeBindings clears it.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use when writing the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding pass, because there are no variables to push
            // into the views.
            mDirtyFlags = 0x0;
        }
    }

}
