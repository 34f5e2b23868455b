/*
 * Parcelable base for live-effect items: icon and name resources, a name that also serves as the
 * key, and the builtIn and editable flags. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, with each boolean stored as the int 1 or 0.
 */
package com.tortadex;

import android.os.Parcel;
import android.os.Parcelable;

/** Base of every live-effect item: its icon and name resources and the key that identifies it. */
public class LiveEffectItem implements Parcelable {
    public int iconRes;
    public int nameRes;
    public String name;
    public boolean builtIn;
    public boolean editable;

    public LiveEffectItem() {
    }

    public LiveEffectItem(int iconRes, int nameRes, String name) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.name = name;
    }

    /**
     * Only the name is set, so iconRes and nameRes stay 0 and both flags stay false.
     */
    public LiveEffectItem(String name) {
        this.name = name;
    }

    /**
     * Must read in the same order writeToParcel writes; reordering either side shifts every later
     * field.
     */
    public LiveEffectItem(Parcel in) {
        this.iconRes = in.readInt();
        this.nameRes = in.readInt();
        this.name = in.readString();
        this.builtIn = in.readInt() != 0;
        this.editable = in.readInt() != 0;
    }

    /**
     * The key is the name, so two items with the same name have the same key.
     */
    public String getKey() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeInt(nameRes);
        dest.writeString(name);
        dest.writeInt(builtIn ? 1 : 0);
        dest.writeInt(editable ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
