package com.telvolio.simplefilesync.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * What Room's compiler would generate for CloudSyncDatabase; Room.databaseBuilder loads it by name.
 */
public final class CloudSyncDatabase_Impl extends CloudSyncDatabase {
  private volatile CloudSyncDao cloudSyncDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `CloudSync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `filePath` TEXT, `fileName` TEXT, `dbUploadStatus` INTEGER NOT NULL, `dbRetryCount` INTEGER NOT NULL, `gdUploadStatus` INTEGER NOT NULL, `gdRetryCount` INTEGER NOT NULL, `odUploadStatus` INTEGER NOT NULL, `odRetryCount` INTEGER NOT NULL, `boxUploadStatus` INTEGER NOT NULL, `boxRetryCount` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `CloudSync`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cloud_sync_1", "cloud_sync_1");
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "CloudSync");
  }

  @Override
  public void clearAllTables() {
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `CloudSync`");
  }

  @Override
  public CloudSyncDao cloudSyncDao() {
    if (cloudSyncDao == null) {
      synchronized (this) {
        if (cloudSyncDao == null) {
          cloudSyncDao = new CloudSyncDaoImpl(this);
        }
      }
    }
    return cloudSyncDao;
  }
}
