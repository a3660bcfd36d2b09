package com.telvolio.simplefilesync.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CloudSyncDao {
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  void insertAll(CloudSync... cloudSyncs);

  @Update
  void update(CloudSync cloudSync);

  /** Files not yet uploaded to Dropbox or to Google Drive. */
  @Query("SELECT * FROM cloudSync WHERE (dbUploadStatus = 0 or gdUploadStatus = 0)")
  List<CloudSync> getPendingSyncs();

  @Query("SELECT cloudSync.fileId FROM cloudSync")
  List<Long> getFileIds();
}
