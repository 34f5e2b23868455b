package com.android.customization.model.mask;

/** One icon mask: its name and how it is scaled and moved on the icon. */
public class IconMaskOption {
    public String iconMaskName;
    public float scale = 1f;
    public float offsetX;
    public float offsetY;

    public IconMaskOption(String iconMaskName) {
        this.iconMaskName = iconMaskName;
    }
}
