/*
 * Exercises VelravikCloud, the personal cloud storage, after a login on both the session SDK and
 * the platform SDK. File objects are added, listed, moved and deleted, and a free service is
 * claimed and bound to a camera. An order is placed and stays unpaid, and bad arguments are
 * refused. Cloud records seeded into server.state are played through CloudRecordPlayback, and an
 * alarm's record thumbnail is saved and announced. Asynchronous calls report into an Answer, whose
 * code, result or exception the tests read after await.
 */
package com.velravik.video.sdk.cloud.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.JsonObject;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.standin.SdkRoutes;
import com.velravik.standin.VideoDeviceRoutes;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.sdk.cloud.storage.constant.ActionState;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectReqType;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectSortMethod;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.constant.TradeStatus;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.cloud.storage.entity.DeviceChannel;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetCloudStateResult;
import com.velravik.video.sdk.cloud.storage.result.GetFreeServiceResult;
import com.velravik.video.sdk.cloud.storage.result.GetObjectsListResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserOrderCloudListResult;
import com.velravik.video.sdk.cloudplayer.CloudRecordPlayback;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.platform.constant.CloudState;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.SessionTestBase;
import com.velravik.video.thumb.task.ThumbFileUtil;
import com.velravik.video.thumb.task.obtainCloudRecordPicture.ObtainCloudRecordPictureTask;
import com.velravik.video.thumb.task.obtainCloudRecordPicture.ObtainCloudRecordPictureTaskManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The personal cloud storage VelravikCloud against the stand-in platform, after a login. */
public class VelravikCloudTest extends SessionTestBase {

    /**
     * A new account, logged in, whose session the cloud storage takes, as the cloud module does; and
     * logged in on the platform SDK, whose cloud token the cloud player's download takes.
     */
    private static VelravikCloud login() {
        // registerAndLogin from SessionTestBase returns the generated account name, already logged
        // in on the session side with password pw.
        String name = registerAndLogin("pw");
        // Builds the platform SDK on the test application with no other settings, then logs the
        // same name in there with request id 4.
        new com.velravik.sdk.Velravik.Builder(RuntimeEnvironment.getApplication()).build();
        com.velravik.sdk.Velravik.get().getAccountService().login(4, name, "pw", com.velravik.sdk.platform.constant
                .user.UserType.EMAIL, "", "", null, LoginDetect.CLOSE, "").toBlocking().single();
        VelravikCloud cloud = VelravikCloud.getVelravikCloud();
        // The cloud storage is handed the current Session so that its requests go out under this
        // login.
        cloud.setSession(Session.getSession());
        return cloud;
    }

    /**
     * Every file gets suffix jpg and size 1024; dir is the parent folder id, empty for the top
     * level.
     */
    private static FileObject file(String name, FileObjectType type, String dir) {
        FileObject file = new FileObject();
        file.setFileName(name);
        file.setFileType(type);
        file.setDirId(dir);
        file.setSuffix("jpg");
        file.setFileSize(1024);
        return file;
    }

    private static List<FileObject> list(VelravikCloud cloud, String dir) {
        Answer list = new Answer();
        // Lists every object type in dir in system order, page 1 with up to 50 entries. It asserts
        // code 0 before returning the list.
        cloud.getObjectsList(20, dir, FileObjectReqType.ALL, FileObjectSortMethod.SORT_BY_SYS, null, 1, 50, list);
        assertEquals(Integer.valueOf(0), list.await().code);
        return ((GetObjectsListResult) list.result).getFileObjectList();
    }

    @Test
    public void aCloudFileIsListedAfterItIsAddedAndGoneAfterItIsDeleted() {
        VelravikCloud cloud = login();
        // The blocking form of objectAdd returns the created object, whose id must be set.
        assertNotNull(cloud.objectAdd(file("holiday.jpg", FileObjectType.USER_UPLOAD_FILE, ""),
                SdkRoutes.BUCKET, "127.0.0.1", "").getId());
        Answer dir = new Answer();
        // The callback form, with request id 10, adds the folder Photos at the top level.
        cloud.objectAdd(10, file("Photos", FileObjectType.NORMAL_DIR, ""), SdkRoutes.BUCKET, "127.0.0.1", "", dir);
        assertEquals(Integer.valueOf(0), dir.await().code);

        List<FileObject> files = list(cloud, "");
        assertEquals(2, files.size());
        // folders come before files
        assertEquals("Photos", files.get(0).getFileName());
        assertEquals("holiday.jpg", files.get(1).getFileName());
        assertEquals(FileObjectType.USER_UPLOAD_FILE, files.get(1).getFileType());

        FileObject moved = files.get(1);
        // A move is made by setting the file's dir id to the folder's id and modifying the object.
        moved.setDirId(files.get(0).getId());
        Answer modify = new Answer();
        cloud.objectModify(11, Collections.singletonList(moved), 1, 10, modify);
        assertEquals(Integer.valueOf(0), modify.await().code);
        // The folder must now hold exactly the moved file.
        assertEquals(1, list(cloud, files.get(0).getId()).size());

        Answer delete = new Answer();
        cloud.objectDel(12, Collections.singletonList(moved.getId()), delete);
        assertEquals(Integer.valueOf(0), delete.await().code);
        // After the delete by id the folder lists nothing.
        assertTrue(list(cloud, files.get(0).getId()).isEmpty());
    }

    @Test
    public void theFreeServiceBoundToACameraOpensItsCloudState() {
        VelravikCloud cloud = login();
        Answer add = new Answer();
        // The camera joins the account first, so the service can later be bound to it.
        Session.getSession().addDevice(30, "cam-cloud", "Porch", null, add);
        assertEquals(Integer.valueOf(0), add.await().code);

        Answer free = new Answer();
        cloud.getFreeService(31, free);
        // Takes the first free service offered and claims it by its package id.
        int packageId = ((GetFreeServiceResult) free.await().result).getFreeServiceList().get(0).getPackageId();
        Answer take = new Answer();
        cloud.setFreeService(32, packageId, take);
        assertEquals(Integer.valueOf(0), take.await().code);

        Answer info = new Answer();
        // The claimed service appears in the user's IPCAM cloud info, and its id is what gets
        // bound.
        cloud.getUserCloudInfo(33, ServiceType.IPCAM, null, null, info);
        UserCloudInfo service = ((GetUserCloudInfoResult) info.await().result).getUserCloudInfoList().get(0);
        Answer bind = new Answer();
        // Binds on channel 0, the channel the state query below asks about.
        cloud.bindServiceToDevice(34, "cam-cloud", ActionState.BIND, 0, service.getId(), bind);
        assertEquals(Integer.valueOf(0), bind.await().code);

        Answer state = new Answer();
        cloud.getCloudState(35, Collections.singletonList(new DeviceChannel("cam-cloud", 0)), state);
        // Once the service is bound, the channel's cloud state must read OPENED.
        assertEquals(CloudState.OPENED, ((GetCloudStateResult) state.await().result).getCloudStates().get(0).getCloudState());
    }

    @Test
    public void anOrderStaysUnpaid() {
        VelravikCloud cloud = login();
        Answer order = new Answer();
        cloud.userOrderCloudAdd(40, "cam-order", 1, "", 0, 30, 1, Country.USA, order);
        assertEquals(Integer.valueOf(0), order.await().code);

        Answer orders = new Answer();
        // The window runs from 0 to one second past now so the new order falls inside it.
        cloud.getUserOrderCloudList(41, 0, System.currentTimeMillis() + 1000, 1, 10, orders);
        // With no payment made, the order has no pay state.
        assertNull(((GetUserOrderCloudListResult) orders.await().result).getUserOrderCloudList().get(0).getPayState());

        Answer check = new Answer();
        cloud.userOrderCloudCheck(42, "order", TradeStatus.TRADE_SUCCESS, "p", "s", "o", "1", "subj", "det", "sign", "RSA", check);
        // Even a check that claims TRADE_SUCCESS is refused with ERR_NOT_PAID while the order
        // stays unpaid.
        assertEquals(Integer.valueOf(VideoDeviceRoutes.ERR_NOT_PAID), check.await().code);
    }

    @Test
    public void wrongArgumentsFailBeforeAnyRequest() {
        VelravikCloud cloud = VelravikCloud.getVelravikCloud();
        Answer list = new Answer();
        // Neither call awaits. Each must return false with the HttpClientException already in its
        // Answer, here for a null request type.
        assertFalse(cloud.getObjectsList(50, "", null, FileObjectSortMethod.SORT_BY_SYS, null, 1, 10, list));
        assertTrue(list.exception instanceof HttpClientException);
        Answer state = new Answer();
        // An empty channel list is refused the same way.
        assertFalse(cloud.getCloudState(51, new ArrayList<DeviceChannel>(), state));
        assertTrue(state.exception instanceof HttpClientException);
    }

    /** A camera of the account with a 2-second cloud record that began a minute ago; returns its start. */
    private static long recordedCamera(String deviceId) {
        Answer add = new Answer();
        Session.getSession().addDevice(60, deviceId, "Yard", null, add);
        assertEquals(Integer.valueOf(0), add.await().code);
        // The record begins 60 s before now and lasts 2,000 ms on channel 0.
        long start = System.currentTimeMillis() - 60_000;
        JsonObject record = new JsonObject();
        record.addProperty("device_id", deviceId);
        record.addProperty("chan_no", 0);
        record.addProperty("start_time", start);
        record.addProperty("time_len", 2000);
        record.addProperty("save_site", 5);
        // The save path is deviceId/start, and the object below is stored under BUCKET plus that
        // path, so the play info leads to bytes the player can download.
        record.addProperty("save_path", deviceId + "/" + start);
        server.state.cloudRecords.put(deviceId, new ArrayList<>(Collections.singletonList(record)));
        server.state.objects.put(SdkRoutes.BUCKET + "/" + deviceId + "/" + start, CloudPlayback.record(deviceId, start, 2, true));
        return start;
    }

    @Test
    public void aRecordedFrameReachesTheCloudPlayersReceiver() {
        login();
        long start = recordedCamera("cam-rec");
        Answer info = new Answer();
        // played from a second into the record: its first frame is the key frame of that time
        VelravikCloud.getVelravikCloud().getCloudRecordPlayInfo(61, "cam-rec", 0, start + 1000, info);
        CloudRecordPlayInfo play = ((GetCloudRecordPlayInfoResult) info.await().result).getCloudRecordPlayInfoList().get(0);
        List<Boolean> frames = new CopyOnWriteArrayList<>();
        List<Long> times = new CopyOnWriteArrayList<>();
        CloudRecordPlayback playback = new CloudRecordPlayback();
        // Keeps each frame's timestamp and key flag and ignores audio.
        Connection.RawLiveVideoReceiver video = (ch, format, ts, key, data) -> { times.add(ts); frames.add(key); };
        Connection.LiveAudioReceiver audio = data -> { };
        assertTrue(playback.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, play, video, audio, null));
        // Waits for more than two frames; the first must be a key frame stamped start + 1,000.
        until(() -> frames.size() > 2);
        assertTrue(frames.get(0));
        assertEquals(Long.valueOf(start + 1000), times.get(0));
        // Stops the playback so it does not outlive the test.
        playback.stop();
    }

    @Test
    public void aPushMessageWhosePathHasNoBucketIsNotPlayed() {
        PushMsg msg = new PushMsg();
        // The path has a host, port and directory but no bucket, so playVideoRawByPushMsg must
        // return false.
        msg.setRecordPath("host:80/dir/rec.h264");
        CloudRecordPlayback playback = new CloudRecordPlayback();
        assertFalse(playback.playVideoRawByPushMsg(CloudRecordStorageType.FILE_STORAGE, msg,
                (ch, format, ts, key, data) -> { }, data -> { }, null));
        playback.stop();
    }

    @Test
    public void theThumbnailOfAnAlarmsRecordIsSavedAndAnnounced() {
        login();
        long start = recordedCamera("cam-thumb");
        PushMsg msg = new PushMsg();
        msg.setPushId("push-1");
        // A create time of start points the task at the record seeded for cam-thumb.
        msg.setCreateTime(start);
        Application app = RuntimeEnvironment.getApplication();
        ObtainCloudRecordPictureTaskManager.getInstance().executorTask(new ObtainCloudRecordPictureTask(app,
                CloudRecordStorageType.FILE_STORAGE, "account-1", "cam-thumb", 0, msg));
        // The thumbnail path is looked up by push id and account, and stays null until the file is
        // saved.
        until(() -> ThumbFileUtil.getRecordThumbPath(app, "push-1", "account-1") != null);
        // A broadcast must then carry ACTION_UPDATE_RECORD_THUMB with push-1 as EXTRA_MSG_ID.
        until(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(intent ->
                ObtainCloudRecordPictureTask.ACTION_UPDATE_RECORD_THUMB.equals(intent.getAction())
                        && "push-1".equals(intent.getStringExtra(ObtainCloudRecordPictureTask.EXTRA_MSG_ID))));
    }
}
