package com.welrovan.auto.wallpaper.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

/** Reads and writes the artwork table; ArtworkDao_Impl holds the SQL. */
@Dao
public interface ArtworkDao {
    @Insert
    long insert(Artwork artwork);

    /** The newest artwork of the selected source, or null. */
    @Query("SELECT artwork.* FROM artwork INNER JOIN sources ON artwork.sourceComponentName = sources.component_name WHERE sources.selected = 1 ORDER BY date_added DESC LIMIT 1")
    ArtworkSource getCurrentArtworkSource();
}
