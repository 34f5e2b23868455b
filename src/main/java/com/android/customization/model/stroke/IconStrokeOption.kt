package com.android.customization.model.stroke

import android.os.Parcel
import android.os.Parcelable

/** An icon option's stroke settings; it carries no values of its own in a parcel. */
class IconStrokeOption() : Parcelable {
    constructor(source: Parcel) : this()

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0
}
