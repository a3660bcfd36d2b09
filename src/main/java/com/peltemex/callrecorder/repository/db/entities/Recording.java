package com.peltemex.callrecorder.repository.db.entities;

import java.util.Date;

/**
 * A recorded call, as the recording list binds it.
 */
public class Recording {
    public boolean incoming;
    /** Length of the recording in milliseconds. */
    public long duration;
    public Date date;
    /** Size of the recording's file in bytes. */
    public long size;
    public int recordingType;

    public boolean isIncoming() {
        return incoming;
    }

    public long getDuration() {
        return duration;
    }

    public Date getDate() {
        return date;
    }

    public long getSize() {
        return size;
    }

    public int getRecordingType() {
        return recordingType;
    }
}
