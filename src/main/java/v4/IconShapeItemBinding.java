package v4;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.p.launcher.databinding.NoVariableBinding;

import com.welrovan.plauncher.R;

/**
 * Binding of icon_shape_edit_item, one shape choice: its check box (title and shape image).
 */
public class IconShapeItemBinding extends NoVariableBinding {
    public final AppCompatCheckBox shapeCheckBox;

    public IconShapeItemBinding(View root) {
        super(root);
        shapeCheckBox = root.findViewById(R.id.shape_check_box);
    }
}
