package com.welrovan.sidebar;

import android.widget.CompoundButton;

import app.iconeditor.GlossyBottomSheetFragment;
import com.galnerel.edit.studio.bean.Glossy;

/**
 * Switch listener of the effect sheets; kind picks the job. Kind 3: the glossy sheet's
 * alternative-view switch sets or clears bit 0x100 of glossy.target, keeping the other bits.
 */
public final class TargetFlagListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public TargetFlagListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 3) {
            Glossy glossy = ((GlossyBottomSheetFragment) target).glossy;
            glossy.setTarget(isChecked ? glossy.getTarget() | 0x100 : glossy.getTarget() & ~0x100);
        }
    }
}
