package com.welrovan.sidebar;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortadex.colorpicker.ColorPickerLayout;

import colorpicker.ColorPickerDialog;

/**
 * A dialog button listener picked by kind. Kind 0 (eye protection): opens MIUI's permission page
 * for this app, where pop-up windows are allowed, and marks the dialog handled (flag[0]). Kind 1
 * (Done in ClickHandler's advanced colour dialog): the colour dialog takes the picked colour. Kind 2
 * (LogoEffectFragment) is written with its area.
 */
public final class PopupPermissionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public PopupPermissionListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            EyeProtectionActivity activity = (EyeProtectionActivity) target;
            ((boolean[]) data)[0] = true;
            try {
                activity.startActivity(new Intent("miui.intent.action.APP_PERM_EDITOR")
                        .putExtra("extra_pkgname", activity.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (kind == 1) {
            ((ColorPickerDialog) target).onColorSelected(((ColorPickerLayout) data).currentColor);
        }
    }
}
