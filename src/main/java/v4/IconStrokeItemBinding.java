/*
 * Holds the three views of one stroke-choice row, found once when the binding is built so an
 * adapter can fill them without searching the row again.
 */
package v4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.p.launcher.databinding.NoVariableBinding;

import com.welrovan.plauncher.R;

/**
 * Binding of icon_stroke_edit_item, one stroke choice: its frame, image and title.
 */
public class IconStrokeItemBinding extends NoVariableBinding {
    public final View strokeFrame;
    public final ImageView strokeImage;
    public final TextView strokeTitle;

    public IconStrokeItemBinding(View root) {
        super(root);
        // findViewById gives null for an id the layout lacks, so each field relies on the layout
        // declaring it.
        strokeFrame = root.findViewById(R.id.stroke_frame);
        strokeImage = root.findViewById(R.id.stroke_image);
        strokeTitle = root.findViewById(R.id.stroke_title);
    }

    public static IconStrokeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent instead of the new row, so the lookups
        // then search the whole parent.
        return new IconStrokeItemBinding(inflater.inflate(R.layout.icon_stroke_edit_item, parent, attachToParent));
    }
}
