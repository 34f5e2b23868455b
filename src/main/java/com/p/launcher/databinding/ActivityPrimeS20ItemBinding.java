package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.plauncher.R;

/**
 * Binding of activity_prime_s20_item, one card of the Prime feature carousel.
 */
public class ActivityPrimeS20ItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;

    public ActivityPrimeS20ItemBinding(View root) {
        super(null, root, 0);
        icon = root.findViewById(R.id.prime_feature_icon);
        title = root.findViewById(R.id.prime_feature_title);
    }

    public static ActivityPrimeS20ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityPrimeS20ItemBinding(inflater.inflate(R.layout.activity_prime_s20_item, parent, attachToParent));
    }
}
