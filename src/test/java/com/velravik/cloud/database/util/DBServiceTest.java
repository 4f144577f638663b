/*
 * Checks DBService's per-user rules on the Robolectric application's database. A user's newer
 * listing of a folder replaces that user's file rows only, and running transfers are counted per
 * user. The object helper builds FileObjects in top folder "0", and names turns stored rows back
 * into file names for comparison.
 */
package com.velravik.cloud.database.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The module's database rules: file and transfer records are kept per user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBServiceTest {

    @Before
    public void openDatabase() {
        // init is called before each test so that DBService works on this test's application.
        DBService.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Every object is a 10-byte user-uploaded jpg in folder "0" whose cloud object name is
     * "cloud-" plus the file name, so only id, name and creation time vary between calls.
     */
    private static FileObject object(String id, String name, long time) {
        FileObject object = new FileObject();
        object.setId(id);
        object.setDirId("0");
        object.setFileName(name);
        object.setFileSize(10);
        object.setFileType(FileObjectType.USER_UPLOAD_FILE);
        object.setSuffix("jpg");
        object.setCreateTime(time);
        object.setCloudObjectName("cloud-" + name);
        return object;
    }

    /**
     * Keeps the rows in the order they were returned, which the list assertions depend on.
     */
    private static List<String> names(List<DBCloudFileEntity> files) {
        List<String> names = new ArrayList<>();
        for (DBCloudFileEntity file : files) {
            names.add(file.getFile_name());
        }
        return names;
    }

    @Test
    public void aFolderSyncDropsTheUsersVanishedFilesAndKeepsOtherUsersFiles() {
        // The two users' listings are stored under their own user names.
        DBService.insertFileList(Arrays.asList(object("a1", "old.jpg", 1), object("a2", "kept.jpg", 1)), "ann");
        DBService.insertFileList(Arrays.asList(object("b1", "bobs.jpg", 1)), "bob");
        // the next listing of ann's top folder no longer holds old.jpg, and kept.jpg has changed
        DBService.insertFileList(Arrays.asList(object("a2", "kept.jpg", 2)), "ann");

        // Only the file in the newest listing remains for the first user, while the second user's
        // row is left untouched.
        assertEquals(Arrays.asList("kept.jpg"), names(DBService.getFileList("0", "ann")));
        assertEquals(Arrays.asList("bobs.jpg"), names(DBService.getFileList("0", "bob")));
    }

    @Test
    public void runningTransfersAreCountedPerUserAndAFinishedOneLeavesTheCount() {
        // An upload is started for one user, and a download for a file stored under the other.
        DBService.startUpload("ann", "0", "up.jpg", "jpg", 10, "/sdcard/up.jpg", "host", "/site/", "c1");
        DBService.insertFileList(Arrays.asList(object("b1", "down.jpg", 1)), "bob");
        DBCloudFileEntity down = DBService.getFileList("0", "bob").get(0);
        // The download entry refers to the second user's file by its local id and is created as a
        // running download.
        DBService.startDownload(new DBCloudTransportEntity("host", "/site/", "cloud-down.jpg", "/sdcard/down.jpg", 0,
                down.getLocal_id(), DBCloudTransportEntity.TRANSPORT_TYPE_DOWNLOAD, DBCloudTransportEntity.TRANSPORT_RUNNING, 1));

        // Each user counts exactly one running transfer.
        assertEquals(1, DBService.getTranportingEntityAmount("ann"));
        assertEquals(1, DBService.getTranportingEntityAmount("bob"));

        // The transfer is looked up by the file's local id, marked complete and written back; it
        // must leave the running count and show in that user's downloaded list.
        DBCloudTransportEntity transfer = DBService.getTranportEntityByLocalID(down.getLocal_id());
        transfer.setTransport_state(DBCloudTransportEntity.TRANSPORT_COMPLETE);
        DBService.updateTransportState(transfer);
        assertEquals(0, DBService.getTranportingEntityAmount("bob"));
        assertEquals(Arrays.asList("down.jpg"), names(DBService.getDownloadedTransportFileList("bob", 1)));
    }
}
