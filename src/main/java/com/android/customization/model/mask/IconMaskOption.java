package com.android.customization.model.mask;

import com.google.gson.annotations.SerializedName;

/** One icon mask: its name and how it is scaled and moved on the icon (saved under the keys the mask row uses). */
public class IconMaskOption {
    @SerializedName("mask_name")
    public String iconMaskName;
    @SerializedName("mask_scale")
    public float scale = 1f;
    @SerializedName("mask_offsetX")
    public float offsetX;
    @SerializedName("mask_offsetY")
    public float offsetY;

    public IconMaskOption(String iconMaskName) {
        this.iconMaskName = iconMaskName;
    }
}
