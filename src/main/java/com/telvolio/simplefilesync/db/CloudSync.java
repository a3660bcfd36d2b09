package com.telvolio.simplefilesync.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file to upload, with its upload state and retries for each cloud: Dropbox (db), Google Drive
 * (gd), OneDrive (od) and Box. A status of 0 means not uploaded yet.
 */
@Entity
public class CloudSync {
  @PrimaryKey(autoGenerate = true)
  public long id;
  public long fileId;
  public String filePath;
  public String fileName;
  public int dbUploadStatus;
  public int dbRetryCount;
  public int gdUploadStatus;
  public int gdRetryCount;
  public int odUploadStatus;
  public int odRetryCount;
  public int boxUploadStatus;
  public int boxRetryCount;
}
