package com.midelor.clean.model;

import android.os.Parcel;

/** A process's /proc stat file, kept as its text (the cleaner feature). */
public class Stat extends ProcFile {
    public Stat(String content) {
        super(content);
    }

    public Stat(Parcel in) {
        super(in);
    }
}
