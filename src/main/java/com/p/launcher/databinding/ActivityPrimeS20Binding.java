package com.p.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

/**
 * Binding of activity_prime_s20, the Prime purchase screen.
 */
public class ActivityPrimeS20Binding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public ActivityPrimeS20Binding(View root) {
        super(null, root, 0);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
