package com.p.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_prime_s20_item, one card of the Prime feature carousel.
 */
public abstract class ActivityPrimeS20ItemBinding extends ViewDataBinding {

    protected ActivityPrimeS20ItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
