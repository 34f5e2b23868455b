package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An icon decorator option; index is its position among the section's options. Two options are
 * equal when they stand at the same index, so a selected copy is found and removed by position.
 */
public class IconDecOption implements Parcelable {
    public int index;

    public IconDecOption(Parcel in) {
        index = in.readInt();
    }

    public IconDecOption(IconDecOption other) {
        index = other.index;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IconDecOption && ((IconDecOption) o).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
