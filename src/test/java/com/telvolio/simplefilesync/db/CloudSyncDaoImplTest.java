/*
 * Checks CloudSyncDao against a Room database built on the Robolectric application, with
 * main-thread queries allowed because the test calls the DAO directly. Rows made by file start
 * pending. A row leaves the pending list only once both dbUploadStatus and gdUploadStatus are 1.
 */
package com.telvolio.simplefilesync.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudSyncDaoImplTest {

    private final CloudSyncDao dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
            CloudSyncDatabase.class, "cloud_sync").allowMainThreadQueries().build().cloudSyncDao();

    private static CloudSync file(long fileId, String name) {
        CloudSync sync = new CloudSync();
        sync.fileId = fileId;
        sync.fileName = name;
        sync.filePath = "/sdcard/Recordings/" + name;
        return sync;
    }

    @Test
    public void insertedRowsArePendingAndAKnownIdIsIgnored() {
        dao.insertAll(file(10, "a.mp3"), file(20, "b.mp3"));
        List<CloudSync> pending = dao.getPendingSyncs();
        assertEquals(2, pending.size());
        // Id 1 for the first row relies on the table starting empty in each test.
        assertEquals(1, pending.get(0).id);
        assertEquals("a.mp3", pending.get(0).fileName);

        CloudSync again = file(30, "c.mp3");
        // Id 1 already exists, so this insert is ignored rather than replacing the row: the file
        // ids stay 10 and 20, with no 30.
        again.id = 1;
        dao.insertAll(again);
        assertEquals(Arrays.asList(10L, 20L), dao.getFileIds());
    }

    @Test
    public void rowUploadedToBothCloudsIsNoLongerPending() {
        dao.insertAll(file(10, "a.mp3"), file(20, "b.mp3"));
        CloudSync uploaded = dao.getPendingSyncs().get(0);
        uploaded.dbUploadStatus = 1;
        dao.update(uploaded);
        // An upload to one cloud alone leaves the row pending.
        assertEquals(2, dao.getPendingSyncs().size());

        uploaded.gdUploadStatus = 1;
        dao.update(uploaded);
        List<CloudSync> pending = dao.getPendingSyncs();
        assertEquals(1, pending.size());
        assertEquals(20, pending.get(0).fileId);
    }
}
