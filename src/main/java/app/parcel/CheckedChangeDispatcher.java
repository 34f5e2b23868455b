package app.parcel;

import android.widget.CompoundButton;

import app.iconpicker.IconShapeAdapter;

/**
 * Check-box listener whose job is chosen by kind. Kind 1: a shape cell of an IconShapeAdapter was
 * ticked or unticked; the cell's option (the button's tag) joins or leaves the model's chosen shapes.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 1) {
            IconShapeAdapter adapter = (IconShapeAdapter) target;
            if (checked) {
                adapter.model.selectedShapes.add(button.getTag());
            } else {
                adapter.model.selectedShapes.remove(button.getTag());
            }
        }
    }
}
