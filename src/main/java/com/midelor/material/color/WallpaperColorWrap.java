package com.midelor.material.color;

import app.parcel.TypedParcelCreator;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only sourceKey is written; colorList and colorMap are not part of the parcel.
 */
public class WallpaperColorWrap implements Parcelable {
    public static final Creator<WallpaperColorWrap> CREATOR = new TypedParcelCreator(19);
    public ArrayList colorList;
    public HashMap colorMap;
    public String sourceKey;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        if (Build.VERSION.SDK_INT >= 27) {
            // On API 27 and above a null parcelable slot comes before sourceKey. A reader must
            // consume it under the same SDK check and in the same order.
            parcel.writeParcelable(null, i);
        }
        parcel.writeString(this.sourceKey);
    }
}
