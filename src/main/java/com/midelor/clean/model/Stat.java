package com.midelor.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A process's /proc stat file, kept as its text (the cleaner feature). */
public class Stat implements Parcelable {
    public final String content;

    public Stat(String content) {
        this.content = content;
    }

    public Stat(Parcel in) {
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
