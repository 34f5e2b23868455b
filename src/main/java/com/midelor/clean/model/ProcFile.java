package com.midelor.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One of a process's /proc files, kept as its text (the cleaner feature). */
public abstract class ProcFile implements Parcelable {
    public final String content;

    protected ProcFile(String content) {
        this.content = content;
    }

    protected ProcFile(Parcel in) {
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
