package com.tortadex.newtoncradle;

import android.os.Parcel;

import com.tortadex.LiveEffectItem;

/**
 * The Newton's-cradle effect: on or off, its scale and colour. The Parcel constructor reads the
 * base item; TypedParcelCreator (type 8) reads the rest, in the order writeToParcel writes it.
 */
public class NewtonCradleItem extends LiveEffectItem {
    public boolean enabled;
    public float scale;
    public int color;

    public NewtonCradleItem(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeFloat(scale);
        dest.writeInt(color);
    }
}
