/*
 * Binds one page of the icon-back pager: the three row containers are looked up by id at
 * construction and kept as fields.
 */
package app.iconback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.p.launcher.databinding.NoVariableBinding;

import com.welrovan.plauncher.R;

/**
 * Binding of icon_back_layout_item, one page of the icon-back pager: up to three option rows of
 * four icons each.
 */
public class IconBackItemBinding extends NoVariableBinding {
    public static int initFlag;

    public final ViewGroup firstGroup;
    public final ViewGroup secondGroup;
    public final ViewGroup thirdGroup;

    public IconBackItemBinding(View root) {
        super(root);
        firstGroup = root.findViewById(R.id.first_group);
        secondGroup = root.findViewById(R.id.second_group);
        thirdGroup = root.findViewById(R.id.third_group);
    }

    public static IconBackItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here attachToParent goes straight to the inflater. When it is true, inflate returns
        // parent rather than the item, so parent becomes the root that the three lookups search.
        return new IconBackItemBinding(inflater.inflate(R.layout.icon_back_layout_item, parent, attachToParent));
    }
}
