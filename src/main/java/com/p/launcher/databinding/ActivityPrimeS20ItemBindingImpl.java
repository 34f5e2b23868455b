package com.p.launcher.databinding;

import android.view.View;

/** Binding of activity_prime_s20_item (written by hand in place of the data-binding compiler). */
public class ActivityPrimeS20ItemBindingImpl extends ActivityPrimeS20ItemBinding {
    public ActivityPrimeS20ItemBindingImpl(View root) {
        super(root);
    }
}
