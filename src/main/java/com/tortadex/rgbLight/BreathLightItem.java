package com.tortadex.rgbLight;

import android.os.Parcel;

import com.tortadex.LiveEffectItem;

/**
 * The breath-light edge effect's settings: cycle duration, light width, alpha and colours. The
 * Parcel constructor reads the base item; TypedParcelCreator (type 0) reads the rest, in the
 * order writeToParcel writes it.
 */
public class BreathLightItem extends LiveEffectItem {
    public int duration;
    public int lightWidth;
    public float alpha;
    public int[] colors;
    public boolean enabled;

    public BreathLightItem(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeIntArray(colors);
        dest.writeInt(lightWidth);
        dest.writeFloat(alpha);
        dest.writeInt(duration);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
