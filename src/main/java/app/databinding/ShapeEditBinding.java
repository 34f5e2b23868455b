/*
 * Holds the views of the shape_edit layout: four slider rows for angle, horizontal offset,
 * vertical offset and size, plus the shapes RecyclerView. Each one is found by id once, when the
 * binding is built, and kept in a final field. inflate creates the layout, adds it to parent on
 * request and returns the binding. The binding keeps no state beyond these view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.plauncher.R;

/**
 * View binding of R.layout.shape_edit.
 */
public final class ShapeEditBinding {
    public final View root;
    public final SeekbarContainerView angle;
    public final SeekbarContainerView offsetX;
    public final SeekbarContainerView offsetY;
    public final SeekbarContainerView size;
    public final RecyclerView rvShapes;

    /**
     * A view whose id the layout lacks comes back null from findViewById and is stored as null.
     */
    private ShapeEditBinding(View root) {
        this.root = root;
        angle = root.findViewById(R.id.angle);
        offsetX = root.findViewById(R.id.offset_x);
        offsetY = root.findViewById(R.id.offset_y);
        size = root.findViewById(R.id.size);
        rvShapes = root.findViewById(R.id.rv_shapes);
    }

    public View getRoot() {
        return root;
    }

    public static ShapeEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies root's layout params even when root is not attached. If attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.shape_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ShapeEditBinding(root);
    }
}
