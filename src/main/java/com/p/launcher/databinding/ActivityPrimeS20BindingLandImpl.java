package com.p.launcher.databinding;

import android.view.View;

/** Landscape binding of activity_prime_s20 (written by hand in place of the data-binding compiler). */
public class ActivityPrimeS20BindingLandImpl extends ActivityPrimeS20Binding {
    public ActivityPrimeS20BindingLandImpl(View root) {
        super(root);
    }
}
