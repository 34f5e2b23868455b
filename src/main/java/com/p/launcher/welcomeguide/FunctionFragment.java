/*
 * A fixed welcome-guide page whose view is just the inflated layout, with no state or listeners.
 */
package com.p.launcher.welcomeguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrovan.plauncher.R;

/**
 * The welcome guide's first step: what the launcher offers.
 */
public class FunctionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.quick_setting_function_fragment, container, false);
    }
}
