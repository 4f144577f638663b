/*
 * Tests OssHttpClient transfers and VelravikCloudToken against the server CloudHost provides. For
 * each transfer the test asks the platform through VelravikCloud where a file goes or comes from.
 * It then runs the client asynchronously with a Transfer callback and waits until that callback
 * has ended. The token tests log in twice and check that the cached user cloud token follows the
 * newest login, including after a failed fetch.
 */
package com.velravik.oss;

import static com.velravik.video.sdk.platform.entity.SessionTestBase.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.velravik.cloud.CloudHost;
import com.velravik.oss.exception.TokenFaileException;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;
import com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The cloud drive's transfers: a file put into the stand-in OSS store with the user's cloud token, and read back. */
public class OssHttpClientTest extends CloudHost {

    /**
     * Records the callbacks in order as strings, so a test can compare the whole sequence; a
     * copy-on-write list lets the test thread read events while callbacks add them.
     */
    static final class Transfer implements OssHttpClient.RequestCallBack {
        final List<String> events = new CopyOnWriteArrayList<>();

        public void onStart(String requestId) { events.add("start"); }
        public void onSuccess(String requestId) { events.add("success"); }
        public void onFailure(String requestId, Exception e, String respText) { events.add("failure " + e); }
        public void onProgress(String requestId, long loaded, long total) { }

        boolean ended() {
            // Ends on success, or on a failure that follows at least one earlier event: ["start",
            // "failure x"] has ended, while a lone ["failure x"] has not, since && binds before
            // ||.
            return events.contains("success") || events.size() > 1 && events.get(events.size() - 1).startsWith("failure");
        }
    }

    @Test
    public void anUploadedFileDownloadsWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login();

        // A non-uniform pattern, so a dropped or misplaced block changes the compared bytes; for
        // example, i = 7 gives 217 + 1 = 218, stored as byte -38.
        byte[] content = new byte[150000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31 + i / 7);
        }
        File local = new File(app.getCacheDir(), "holiday.jpg");
        Files.write(local.toPath(), content);
        // the platform names where the file goes, as the upload service asks it
        VelravikCloud cloud = VelravikCloud.getVelravikCloud();
        FileObject file = new FileObject();
        file.setFileName("holiday.jpg");
        file.setFileType(FileObjectType.USER_UPLOAD_FILE);
        file.setDirId("0");
        file.setSuffix("jpg");
        file.setFileSize(content.length);
        // The upload info names bucket, host, site path and cloud file name; the server stores the
        // object under bucket, "/", the site path without its first character, then the cloud file
        // name.
        FileObjectInfo put = cloud.getUploadObjectInfo(Collections.singletonList(file), 1, 10).getFileObjectInfos().get(0);
        Transfer upload = new Transfer();
        new OssHttpClient().upload(OssHttpClient.TokenType.CLOUD_TOKEN, local.getPath(), put, upload, true);
        until(upload::ended);
        // The events must be exactly start then success, with no failure.
        assertEquals("[start, success]", upload.events.toString());
        assertArrayEquals(content, server.state.objects.get(put.getBucket() + "/" + put.getSitePath().substring(1) + put.getCloudFileName()));

        // objectAdd registers the uploaded object and returns the id the download info is
        // requested for.
        String id = cloud.objectAdd(file, put.getCloudFileName(), put.getHostName(), put.getSitePath()).getId();
        DownLoadObjectInfo get = cloud.getDownLoadObjectInfo(Collections.singletonList(id), 1, 10).getDownLoadObjectInfo().get(0);
        File dir = new File(app.getCacheDir(), "downloads");
        Transfer download = new Transfer();
        new OssHttpClient().download(OssHttpClient.TokenType.CLOUD_TOKEN, dir.getPath(), "holiday.jpg", get, true, download);
        until(download::ended);
        assertEquals("[start, success]", download.events.toString());
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "holiday.jpg").toPath()));
    }

    @Test
    public void aDownloadWithoutRangeIsWrittenWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login();

        byte[] content = "a whole object, answered with status 200".getBytes("UTF-8");
        VelravikCloud cloud = VelravikCloud.getVelravikCloud();
        FileObject file = new FileObject();
        file.setFileName("note.txt");
        file.setFileType(FileObjectType.USER_UPLOAD_FILE);
        file.setDirId("0");
        file.setSuffix("txt");
        file.setFileSize(content.length);
        FileObjectInfo put = cloud.getUploadObjectInfo(Collections.singletonList(file), 1, 10).getFileObjectInfos().get(0);
        // The object is put straight into the server's store under the same key an upload would
        // use, so no upload runs in this test.
        server.state.objects.put(put.getBucket() + "/" + put.getSitePath().substring(1) + put.getCloudFileName(), content);

        String id = cloud.objectAdd(file, put.getCloudFileName(), put.getHostName(), put.getSitePath()).getId();
        DownLoadObjectInfo get = cloud.getDownLoadObjectInfo(Collections.singletonList(id), 1, 10).getDownLoadObjectInfo().get(0);
        File dir = new File(app.getCacheDir(), "whole");
        Transfer download = new Transfer();
        // The download runs with false where the upload test passes true, and the bytes must still
        // arrive whole.
        new OssHttpClient().download(OssHttpClient.TokenType.CLOUD_TOKEN, dir.getPath(), "note.txt", get, false, download);
        until(download::ended);
        assertEquals("[start, success]", download.events.toString());
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "note.txt").toPath()));
    }

    @Test
    public void afterAnotherUserLogsInTheCachedCloudTokenIsTheirs() throws Exception {
        login();
        VelravikCloudToken tokens = VelravikCloudToken.newInstance();
        String first = tokens.getUserCloudToken().getCloudKeyId();

        login();
        // The device token is fetched after the second login and before the user-token check, and
        // the user token must still not be the first user's cached one.
        tokens.getDeviceCloudToken();
        assertNotEquals(first, tokens.getUserCloudToken().getCloudKeyId());
    }

    @Test
    public void aFetchThatFailsAfterAnotherUserLogsInLeavesNoTokenOfTheFormerUser() throws Exception {
        login();
        VelravikCloudToken tokens = VelravikCloudToken.newInstance();
        String first = tokens.getUserCloudToken().getCloudKeyId();

        String name = login();
        // the platform refuses the first fetch, as on a server error, and takes the next one
        server.state.accounts.get(name).password = "changed elsewhere";
        // The refused fetch must throw TokenFaileException; fail() catches it returning normally
        // instead.
        try {
            tokens.getUserCloudToken();
            fail();
        } catch (TokenFaileException refused) {
        }
        // With the password restored, the next fetch must give a key id unlike the first user's,
        // so no token of theirs survived the failure.
        server.state.accounts.get(name).password = "secret";
        assertNotEquals(first, tokens.getUserCloudToken().getCloudKeyId());
    }
}
