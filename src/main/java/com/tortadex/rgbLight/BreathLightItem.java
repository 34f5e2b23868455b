package com.tortadex.rgbLight;

import android.os.Parcel;
import android.os.Parcelable;

/** The breath-light edge effect's settings: cycle duration, light width, alpha and colours. */
public class BreathLightItem implements Parcelable {
    public int duration;
    public int lightWidth;
    public float alpha;
    public int[] colors;
    public boolean enabled;

    public BreathLightItem() {
    }

    public BreathLightItem(Parcel in) {
        duration = in.readInt();
        lightWidth = in.readInt();
        alpha = in.readFloat();
        colors = in.createIntArray();
        enabled = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(duration);
        dest.writeInt(lightWidth);
        dest.writeFloat(alpha);
        dest.writeIntArray(colors);
        dest.writeInt(enabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
