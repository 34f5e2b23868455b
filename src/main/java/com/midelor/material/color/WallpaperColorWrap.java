package com.midelor.material.color;

import app.parcel.TypedParcelCreator;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Written in the layout TypedParcelCreator(19) reads: a marker, mainColors, allColors, a hints int
 * and sysBackground.
 */
public class WallpaperColorWrap implements Parcelable {
    public static final Creator<WallpaperColorWrap> CREATOR = (Creator) new TypedParcelCreator(19);
    public ArrayList<Color> mainColors;
    public HashMap<Integer, Integer> allColors;
    public String sysBackground;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString("WallpaperColors");
        parcel.writeInt(this.mainColors.size());
        for (Color color : this.mainColors) {
            parcel.writeInt(color.toArgb());
        }
        parcel.writeInt(this.allColors.size());
        for (Map.Entry<Integer, Integer> entry : this.allColors.entrySet()) {
            parcel.writeInt(entry.getKey());
            parcel.writeInt(entry.getValue());
        }
        // no colour hints are kept; the reader skips them
        parcel.writeInt(0);
        parcel.writeString(this.sysBackground);
    }
}
