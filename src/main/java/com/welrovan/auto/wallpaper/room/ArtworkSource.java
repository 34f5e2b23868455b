package com.welrovan.auto.wallpaper.room;

import androidx.room.Embedded;

/** An artwork read together with its source's row (a Room result, not a table). */
public class ArtworkSource {
    @Embedded
    public Artwork artwork;
}
