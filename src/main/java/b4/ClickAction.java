/*
 * A click listener whose behaviour is chosen by kind. Only kind 4 does anything: it casts target
 * to the layer sheet and payload to the sheet's LayerAdapter.
 */
package b4;

import android.view.View;

import java.util.Collections;

import fb.Layer;
import fb.LayerParams;
import layer.editor.LayerAdapter;
import layer.editor.LayerConfigSheet;

/**
 * Click handler of the layer sheet's layer_down button (kind 4): moves the current layer one step
 * earlier, the mirror of ActionClickListener kind 4 on layer_up.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickAction(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4: {
                LayerConfigSheet sheet = (LayerConfigSheet) target;
                Layer current = sheet.currentLayer;
                if (current == null) {
                    break;
                }
                // layers and params are parallel lists, so the same index finds the current
                // layer's params. pendingParams keeps its own order, so it is swapped at the
                // positions those two params hold in it. For example, layers A, B, C with C
                // current give index 2, and after the swaps the order is A, C, B.
                int index = sheet.layers.indexOf(current);
                if (index > 0) {
                    LayerParams currentParam = (LayerParams) sheet.params.get(index);
                    LayerParams previousParam = (LayerParams) sheet.params.get(index - 1);
                    Collections.swap(sheet.pendingParams, sheet.pendingParams.indexOf(currentParam),
                            sheet.pendingParams.indexOf(previousParam));
                    Collections.swap(sheet.params, index, index - 1);
                    Collections.swap(sheet.layers, index, index - 1);
                    ((LayerAdapter) payload).notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }
}
