package com.velravik.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.velravik.cloud.VelravikCloudModule;
import com.velravik.standin.PlatformServer;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;
import com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The cloud drive's transfers: a file put into the stand-in OSS store with the user's cloud token, and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OssHttpClientTest {
    private static PlatformServer server;

    @BeforeClass
    public static void startPlatform() throws Exception {
        server = PlatformServer.start(0);
        System.setProperty("velravik.server", server.url());
    }

    @AfterClass
    public static void stopPlatform() {
        server.stop();
        System.clearProperty("velravik.server");
    }

    static final class Answer implements PlatformResultHandler {
        volatile Integer code;

        public void onSuccess(PlatformResult r) { code = 0; }
        public void onCommandExecFailure(PlatformResult r, int c) { code = c; }
        public void onOtherFailure(PlatformResult r, HttpException e) { code = -1; }
    }

    static final class Transfer implements OssHttpClient.RequestCallBack {
        final List<String> events = new CopyOnWriteArrayList<>();

        public void onStart(String requestId) { events.add("start"); }
        public void onSuccess(String requestId) { events.add("success"); }
        public void onFailure(String requestId, Exception e, String respText) { events.add("failure " + e); }
        public void onProgress(String requestId, long loaded, long total) { }

        boolean ended() {
            return events.contains("success") || events.size() > 1 && events.get(events.size() - 1).startsWith("failure");
        }
    }

    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("no answer");
            }
            Thread.yield();
        }
    }

    @Test
    public void anUploadedFileDownloadsWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a start left by an earlier test belongs to an earlier application: start afresh
        ReflectionHelpers.setStaticField(Velravik.class, "apiType", null);
        ReflectionHelpers.setStaticField(Velravik.class, "networkStateReceiver", null);
        ReflectionHelpers.setStaticField(VelravikCloudModule.class, "mVelravikCloudInstance", null);
        VelravikCloudModule.init(app, null, ApiType.VIDEO, "switchmate");
        String name = "drive@example.com";
        Session.registGetVerificationCode(1, name, UserType.EMAIL, "", "", new Answer());
        until(() -> server.state.lastCode(name, "register") != null);
        Answer regist = new Answer();
        Session.regist(2, name, "pw", UserType.EMAIL, server.state.lastCode(name, "register"), regist);
        until(() -> regist.code != null);
        Answer login = new Answer();
        Session.login(3, name, "pw", AppType.ANDROID, null, login);
        until(() -> login.code != null);

        byte[] content = new byte[150000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31 + i / 7);
        }
        File local = new File(app.getCacheDir(), "holiday.jpg");
        Files.write(local.toPath(), content);
        // the platform names where the file goes, as the upload service asks it
        VelravikCloud cloud = VelravikCloud.getVelravikCloud();
        cloud.setSession(Session.getSession());
        FileObject file = new FileObject();
        file.setFileName("holiday.jpg");
        file.setFileType(FileObjectType.USER_UPLOAD_FILE);
        file.setDirId("0");
        file.setSuffix("jpg");
        file.setFileSize(content.length);
        FileObjectInfo put = cloud.getUploadObjectInfo(Collections.singletonList(file), 1, 10).getFileObjectInfos().get(0);
        Transfer upload = new Transfer();
        new OssHttpClient().upload(OssHttpClient.TokenType.CLOUD_TOKEN, local.getPath(), put, upload, true);
        until(upload::ended);
        assertEquals("[start, success]", upload.events.toString());
        assertArrayEquals(content, server.state.objects.get(put.getBucket() + "/" + put.getSitePath().substring(1) + put.getCloudFileName()));

        String id = cloud.objectAdd(file, put.getCloudFileName(), put.getHostName(), put.getSitePath()).getId();
        DownLoadObjectInfo get = cloud.getDownLoadObjectInfo(Collections.singletonList(id), 1, 10).getDownLoadObjectInfo().get(0);
        File dir = new File(app.getCacheDir(), "downloads");
        Transfer download = new Transfer();
        new OssHttpClient().download(OssHttpClient.TokenType.CLOUD_TOKEN, dir.getPath(), "holiday.jpg", get, true, download);
        until(download::ended);
        assertEquals("[start, success]", download.events.toString());
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "holiday.jpg").toPath()));
        Velravik.exit();
    }
}
