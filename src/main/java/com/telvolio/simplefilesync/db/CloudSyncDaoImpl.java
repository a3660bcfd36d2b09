package com.telvolio.simplefilesync.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CloudSyncDaoImpl implements CloudSyncDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CloudSync> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<CloudSync> updateAdapter;

  public CloudSyncDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CloudSync>(database) {
      @Override
      public String d() {
        return "INSERT OR IGNORE INTO `CloudSync` (`id`,`fileId`,`filePath`,`fileName`,`dbUploadStatus`,`dbRetryCount`,`gdUploadStatus`,`gdRetryCount`,`odUploadStatus`,`odRetryCount`,`boxUploadStatus`,`boxRetryCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CloudSync entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.fileId);
        if (entity.filePath == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.filePath);
        }
        if (entity.fileName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.fileName);
        }
        statement.bindLong(5, entity.dbUploadStatus);
        statement.bindLong(6, entity.dbRetryCount);
        statement.bindLong(7, entity.gdUploadStatus);
        statement.bindLong(8, entity.gdRetryCount);
        statement.bindLong(9, entity.odUploadStatus);
        statement.bindLong(10, entity.odRetryCount);
        statement.bindLong(11, entity.boxUploadStatus);
        statement.bindLong(12, entity.boxRetryCount);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CloudSync>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `CloudSync` SET `id` = ?,`fileId` = ?,`filePath` = ?,`fileName` = ?,`dbUploadStatus` = ?,`dbRetryCount` = ?,`gdUploadStatus` = ?,`gdRetryCount` = ?,`odUploadStatus` = ?,`odRetryCount` = ?,`boxUploadStatus` = ?,`boxRetryCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CloudSync entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.fileId);
        if (entity.filePath == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.filePath);
        }
        if (entity.fileName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.fileName);
        }
        statement.bindLong(5, entity.dbUploadStatus);
        statement.bindLong(6, entity.dbRetryCount);
        statement.bindLong(7, entity.gdUploadStatus);
        statement.bindLong(8, entity.gdRetryCount);
        statement.bindLong(9, entity.odUploadStatus);
        statement.bindLong(10, entity.odRetryCount);
        statement.bindLong(11, entity.boxUploadStatus);
        statement.bindLong(12, entity.boxRetryCount);
        statement.bindLong(13, entity.id);
      }
    };
  }

  @Override
  public void insertAll(CloudSync... cloudSyncs) {
    this.database.b();
    this.database.c();
    try {
      this.insertionAdapter.i(cloudSyncs);
      this.database.B();
    } finally {
      this.database.h();
    }
  }

  @Override
  public void update(CloudSync cloudSync) {
    this.database.b();
    this.database.c();
    try {
      this.updateAdapter.handle(cloudSync);
      this.database.B();
    } finally {
      this.database.h();
    }
  }

  @Override
  public List<CloudSync> getPendingSyncs() {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM cloudSync WHERE (dbUploadStatus = 0 or gdUploadStatus = 0)", 0);
    this.database.b();
    final Cursor cursor = DBUtil.query(this.database, statement, false, null);
    try {
      final int cursorIndexOfId = CursorUtil.e(cursor, "");
      final int cursorIndexOfFileId = CursorUtil.e(cursor, "fileId");
      final int cursorIndexOfFilePath = CursorUtil.e(cursor, "filePath");
      final int cursorIndexOfFileName = CursorUtil.e(cursor, "fileName");
      final int cursorIndexOfDbUploadStatus = CursorUtil.e(cursor, "dbUploadStatus");
      final int cursorIndexOfDbRetryCount = CursorUtil.e(cursor, "dbRetryCount");
      final int cursorIndexOfGdUploadStatus = CursorUtil.e(cursor, "gdUploadStatus");
      final int cursorIndexOfGdRetryCount = CursorUtil.e(cursor, "gdRetryCount");
      final int cursorIndexOfOdUploadStatus = CursorUtil.e(cursor, "odUploadStatus");
      final int cursorIndexOfOdRetryCount = CursorUtil.e(cursor, "odRetryCount");
      final int cursorIndexOfBoxUploadStatus = CursorUtil.e(cursor, "boxUploadStatus");
      final int cursorIndexOfBoxRetryCount = CursorUtil.e(cursor, "boxRetryCount");
      final List<CloudSync> result = new ArrayList<CloudSync>(cursor.getCount());
      while(cursor.moveToNext()) {
        final CloudSync item;
        item = new CloudSync();
        item.id = cursor.getLong(cursorIndexOfId);
        item.fileId = cursor.getLong(cursorIndexOfFileId);
        item.filePath = cursor.getString(cursorIndexOfFilePath);
        item.fileName = cursor.getString(cursorIndexOfFileName);
        item.dbUploadStatus = cursor.getInt(cursorIndexOfDbUploadStatus);
        item.dbRetryCount = cursor.getInt(cursorIndexOfDbRetryCount);
        item.gdUploadStatus = cursor.getInt(cursorIndexOfGdUploadStatus);
        item.gdRetryCount = cursor.getInt(cursorIndexOfGdRetryCount);
        item.odUploadStatus = cursor.getInt(cursorIndexOfOdUploadStatus);
        item.odRetryCount = cursor.getInt(cursorIndexOfOdRetryCount);
        item.boxUploadStatus = cursor.getInt(cursorIndexOfBoxUploadStatus);
        item.boxRetryCount = cursor.getInt(cursorIndexOfBoxRetryCount);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
      statement.i();
    }
  }

  @Override
  public List<Long> getFileIds() {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT cloudSync.fileId FROM cloudSync", 0);
    this.database.b();
    final Cursor cursor = DBUtil.query(this.database, statement, false, null);
    try {
      final List<Long> result = new ArrayList<Long>(cursor.getCount());
      while (cursor.moveToNext()) {
        final Long _item;
        if (cursor.isNull(0)) {
          _item = null;
        } else {
          _item = cursor.getLong(0);
        }
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
      statement.i();
    }
  }
}
