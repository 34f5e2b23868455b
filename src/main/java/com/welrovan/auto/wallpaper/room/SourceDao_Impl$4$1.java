package com.welrovan.auto.wallpaper.room;

import java.util.Set;

import androidx.room.InvalidationTracker;

// Invalidates the owning live data whenever the sources table changes
class SourceDao_Impl$4$1 extends InvalidationTracker.Observer {
    public final SourceDao_Impl$4 liveData;

    public SourceDao_Impl$4$1(SourceDao_Impl$4 liveData, String... strArr) {
        // compute() passes no further names, so only sources is named here.
        super("sources", strArr);
        this.liveData = liveData;
    }

    @Override
    public final void onInvalidated(Set set) {
        liveData.invalidate();
    }
}
