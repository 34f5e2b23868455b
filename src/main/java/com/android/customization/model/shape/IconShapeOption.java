package com.android.customization.model.shape;

import android.os.Parcel;
import android.os.Parcelable;

/** An icon shape option of the picker: its title and the drawable that shows the shape (0: none). */
public class IconShapeOption implements Parcelable {
    public String title;
    public int drawableId;

    public IconShapeOption(String title, int drawableId) {
        this.title = title;
        this.drawableId = drawableId;
    }

    public IconShapeOption(Parcel in) {
        title = in.readString();
        drawableId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(drawableId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
