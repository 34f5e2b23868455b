package com.p.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * What every binding of this package does, written by hand in place of the data-binding compiler's
 * output: its layouts declare no variables, so a rebind only clears the dirty flag.
 */
public abstract class NoVariableBinding extends ViewDataBinding {
    private long mDirtyFlags;

    protected NoVariableBinding(View root) {
        super(null, root, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
