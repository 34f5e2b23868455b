package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import app.callbacks2.ParamListener;
import app.iconeditor.GlossyBottomSheetFragment;
import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.Glossy;

/**
 * The app's own multi-kind callback. Kind 7: slider rows of the glossy sheet, by
 * row type: "angle" is stored shifted by 180, "length" is the radius as percent shifted by 100,
 * "opacity" is taken as is; the editor redraws.
 */
public final class TargetParamListener implements ParamListener {
    public final Object target;
    public final int kind;

    public TargetParamListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void setValue(String key, float value) {
        if (kind == 7) {
            Glossy glossy = ((GlossyBottomSheetFragment) target).glossy;
            if ("angle".equals(key)) {
                glossy.setAngle(value - 180);
            } else if ("length".equals(key)) {
                glossy.setRadius((value - 100) / 100f);
            } else if ("opacity".equals(key)) {
                glossy.setOpacity(value);
            }
            MainActivity.notifyConfigChanged(((GlossyBottomSheetFragment) target).requireContext());
        }
    }
}
