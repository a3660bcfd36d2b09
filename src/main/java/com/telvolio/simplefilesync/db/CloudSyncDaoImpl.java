/*
 * Room data-access code for CloudSync rows, each of which tracks a file by id, path and name plus
 * an upload status and retry count for four destinations. The two write statements are compiled
 * once into adapters in the constructor, and each insert or update call runs inside its own
 * transaction. The two reads acquire a query, map the cursor rows to objects or ids, and always
 * close the cursor and release the query in finally.
 */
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
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a new rowid: id 0 gets the next free
        // id, while id 7 is inserted as 7. OR IGNORE silently skips a row that breaks a
        // constraint, such as an id that already exists.
        return "INSERT OR IGNORE INTO `CloudSync` (`id`,`fileId`,`filePath`,`fileName`,`dbUploadStatus`,`dbRetryCount`,`gdUploadStatus`,`gdRetryCount`,`odUploadStatus`,`odRetryCount`,`boxUploadStatus`,`boxRetryCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CloudSync entity) {
        // Placeholder indexes follow the column order of the query, twelve in all, and the status
        // and retry ints are widened to long.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.fileId);
        // A null path or name must go through bindNull, because bindString is given only non-null
        // values here.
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
      public String createQuery() {
        // The thirteenth placeholder is the WHERE id, and the id is also set to itself. When no
        // row has that id, nothing changes and no error is raised.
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
        // Binds the id for the WHERE clause.
        statement.bindLong(13, entity.id);
      }
    };
  }

  @Override
  public void insertAll(CloudSync... cloudSyncs) {
    // Room's guard that rejects calls made from inside a suspending transaction before a blocking
    // one is opened.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole batch shares one transaction: an exception skips setTransactionSuccessful, so
      // endTransaction rolls every row back, but ignored conflicts do not throw.
      this.insertionAdapter.insert(cloudSyncs);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(CloudSync cloudSync) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle returns the number of rows changed, which this method discards.
      this.updateAdapter.handle(cloudSync);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<CloudSync> getPendingSyncs() {
    // A row is pending when its db or gd status is 0, while od and box statuses are not checked.
    // So db=1, gd=0 is returned, but db=1, gd=1, od=0 is not.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM cloudSync WHERE (dbUploadStatus = 0 or gdUploadStatus = 0)", 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.database, statement, false, null);
    try {
      // Columns are looked up by name once, and a missing column throws, so the order of the
      // SELECT * columns does not matter.
      final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
      final int cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
      final int cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
      final int cursorIndexOfDbUploadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "dbUploadStatus");
      final int cursorIndexOfDbRetryCount = CursorUtil.getColumnIndexOrThrow(cursor, "dbRetryCount");
      final int cursorIndexOfGdUploadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "gdUploadStatus");
      final int cursorIndexOfGdRetryCount = CursorUtil.getColumnIndexOrThrow(cursor, "gdRetryCount");
      final int cursorIndexOfOdUploadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "odUploadStatus");
      final int cursorIndexOfOdRetryCount = CursorUtil.getColumnIndexOrThrow(cursor, "odRetryCount");
      final int cursorIndexOfBoxUploadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "boxUploadStatus");
      final int cursorIndexOfBoxRetryCount = CursorUtil.getColumnIndexOrThrow(cursor, "boxRetryCount");
      // Sized from the row count to avoid growing the list while rows are added.
      final List<CloudSync> result = new ArrayList<CloudSync>(cursor.getCount());
      while(cursor.moveToNext()) {
        final CloudSync item;
        item = new CloudSync();
        item.id = cursor.getLong(cursorIndexOfId);
        item.fileId = cursor.getLong(cursorIndexOfFileId);
        // getString returns null for a NULL path or name, matching the bindNull used on write.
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
      statement.release();
    }
  }

  @Override
  public List<Long> getFileIds() {
    // Returns one entry per row with no de-duplication, so a fileId stored twice appears twice.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT cloudSync.fileId FROM cloudSync", 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.database, statement, false, null);
    try {
      final List<Long> result = new ArrayList<Long>(cursor.getCount());
      while (cursor.moveToNext()) {
        final Long _item;
        // The NULL check keeps a NULL column from becoming 0, and such a row becomes a null list
        // element.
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
      statement.release();
    }
  }
}
