package com.welrovan.auto.wallpaper.room;

import java.util.Set;

import v1.f_2;

// Invalidates the owning live data whenever the sources table changes
class SourceDao_Impl$4$1 extends f_2 {
    public final SourceDao_Impl$4 liveData;

    public SourceDao_Impl$4$1(SourceDao_Impl$4 liveData, String... strArr) {
        // compute() passes no further names, so only sources is named here.
        super("sources", strArr);
        this.liveData = liveData;
    }

    @Override
    public final void a(Set set) {
        liveData.invalidate();
    }
}
