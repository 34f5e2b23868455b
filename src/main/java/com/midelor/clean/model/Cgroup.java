package com.midelor.clean.model;

import android.os.Parcel;

/** A process's /proc cgroup file, kept as its text (the cleaner feature). */
public class Cgroup extends ProcFile {
    public Cgroup(String content) {
        super(content);
    }

    public Cgroup(Parcel in) {
        super(in);
    }
}
