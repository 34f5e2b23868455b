/*
 * A data-binding class for a storage and memory view whose bindings carry no data. A single
 * dirty-flag word records whether a rebind is pending, and every read or write of it is
 * synchronized on the instance.
 */
package app.storage;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.plauncher.R;

import app.component.BindingComponent;

public final class StorageCleanBinding extends BindingBase {
    /**
     * A static map from layout view ids to indices 1 through 9, filled once when the class loads.
     */
    public static final SparseIntArray sViewIdIndex = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound here, so executing the bindings only clears the flag, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the rebind request is made without holding
        // this instance's lock.
        requestRebind();
    }

    public StorageCleanBinding(BindingComponent bindingComponent, View root, ImageView memoryIcon, TextView memoryMessage, TextView memorySubMessage, ImageView storageIcon, TextView storageMessage, TextView storageSubMessage, TextView storageLabel) {
        super(bindingComponent, root, memoryIcon, memoryMessage, memorySubMessage, storageIcon, storageMessage, storageSubMessage, storageLabel);
    }

    static {
        sViewIdIndex.put(R.id.storage_tv, 1);
        sViewIdIndex.put(R.id.storage_iv, 2);
        sViewIdIndex.put(R.id.storage_message, 3);
        sViewIdIndex.put(R.id.storage_message_2, 4);
        sViewIdIndex.put(R.id.memory_tv, 5);
        sViewIdIndex.put(R.id.memory_iv, 6);
        sViewIdIndex.put(R.id.memory_message, 7);
        sViewIdIndex.put(R.id.memory_message_2, 8);
        sViewIdIndex.put(R.id.side_clean, 9);
    }
}
