package com.telvolio.simplefilesync.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The files to sync; build it with Room.databaseBuilder.
 */
@Database(entities = {CloudSync.class}, version = 1, exportSchema = false)
public abstract class CloudSyncDatabase extends RoomDatabase {
  public abstract CloudSyncDao cloudSyncDao();
}
