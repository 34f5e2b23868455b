package com.p.launcher.welcomeguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.welrovan.plauncher.R;

/**
 * A welcome-guide step with one on/off choice (theme, dock background or default launcher,
 * by the page's tag); the guide reads the choice through isChange when it applies.
 */
public class QuickSettingFragment extends Fragment {

    private CompoundButton choice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quick_setting_fragment, container, false);
        choice = view.findViewById(R.id.quick_setting_switch);
        return view;
    }

    /** Whether the user turned this step's choice on. */
    public boolean isChange() {
        return choice != null && choice.isChecked();
    }
}
