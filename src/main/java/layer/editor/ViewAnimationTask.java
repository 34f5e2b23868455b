package layer.editor;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** State callback of the layer sheet's BottomSheetBehavior: a sheet dragged away closes the sheet. */
public final class ViewAnimationTask extends BottomSheetBehavior.BottomSheetCallback {
    public final LayerConfigSheet sheet;

    public ViewAnimationTask(LayerConfigSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismiss();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
