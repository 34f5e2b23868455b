/*
 * DAO for the sources table, covering writes by entity, lookups and deletes by component name, and
 * LiveData queries that re-run when the table changes.
 */
package com.welrovan.auto.wallpaper.room;

import android.content.ComponentName;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.ArrayList;

/** Reads and writes the sources table; SourceDao_Impl holds the SQL. */
@Dao
public interface SourceDao {
    @Insert
    void insert(Source source);

    @Update
    void update(Source source);

    @Delete
    void delete(Source source);

    /**
     * Each ComponentName goes into the IN list through the converter, and an empty array deletes
     * nothing.
     */
    @Query("DELETE FROM sources WHERE component_name IN (:componentNames)")
    void deleteByComponentNames(ComponentName[] componentNames);

    /**
     * Returns null when no row has that component name. addPhotos relies on this to decide whether
     * to insert.
     */
    @Query("SELECT * FROM sources WHERE component_name = :componentName")
    Source findByComponentName(ComponentName componentName);

    /**
     * If several rows are selected, only the first by component name is returned.
     */
    @Query("SELECT * FROM sources WHERE selected=1 ORDER BY component_name")
    Source findSelected();

    @Query("SELECT * FROM sources")
    LiveData observeAll();

    @Query("SELECT * FROM sources")
    ArrayList getAll();

    /**
     * Emits only sources that are both selected and flagged as wanting network, re-run on every
     * sources change.
     */
    @Query("SELECT * FROM sources WHERE selected=1 AND wantsNetworkAvailable=1")
    LiveData observeSelectedWithNetwork();

    @Query("SELECT * FROM sources WHERE selected=1 ORDER BY component_name")
    LiveData observeSelected();

    @Query("SELECT component_name FROM sources")
    ArrayList getAllComponentNames();
}
