package com.p.launcher.databinding;

import android.view.View;

/** Portrait binding of activity_prime_s20 (written by hand in place of the data-binding compiler). */
public class ActivityPrimeS20BindingImpl extends ActivityPrimeS20Binding {
    public ActivityPrimeS20BindingImpl(View root) {
        super(root);
    }
}
