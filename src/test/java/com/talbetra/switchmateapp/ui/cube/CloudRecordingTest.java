package com.talbetra.switchmateapp.ui.cube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.StandInTestBase;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.helpers.DateHelper;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.ui.Screens;
import com.talbetra.switchmateapp.ui.cube.player.CubePlayerFragment;
import com.talbetra.switchmateapp.ui.cube.videofolder.VideoFolderFragment;
import com.talbetra.switchmateapp.ui.setting.SettingScreensTest;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.velravik.player.SPlayer;
import com.velravik.player.SPlayerTest;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.SdkRoutes;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.StandInCamera;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the camera's live view, the video folder lists the day's cloud recordings of the platform
 * stand-in, and a tapped recording opens in the cloud player, which takes its play info, downloads
 * the record with the logged-in user's cloud token and shows its frames, in the fisheye view for a
 * camera with a fisheye lens.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRecordingTest extends StandInTestBase {
    private static final String ADDRESS = "D4:00:00:00:07:05";
    private static final String CAMERA = "cam-hall";

    private static JsonObject record(long start, long length, String path) {
        JsonObject record = new JsonObject();
        record.addProperty("device_id", CAMERA);
        record.addProperty("chan_no", 1);
        record.addProperty("start_time", start);
        record.addProperty("time_len", length);
        record.addProperty("save_path", path);
        return record;
    }

    /** A user logged in to the platform, whose camera recorded twice today. */
    private static void cameraWithRecordings(long first, long second) {
        AccountService accounts = Velravik.get().getAccountService();
        accounts.register(1, "hall@example.com", UserType.EMAIL, "", "").toBlocking().single();
        accounts.checkUserRegister(2, "hall@example.com", "pw", "", platform.state.lastCode("hall@example.com", "register"), "")
                .toBlocking().single();
        accounts.login(3, "hall@example.com", "pw", UserType.EMAIL, "", "", null, LoginDetect.CLOSE, "").toBlocking().single();
        Velravik.get().getPlatformDeviceService().addDevice(4, CAMERA, "Hall", "core", ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().single();
        List<JsonObject> records = new ArrayList<>();
        records.add(record(first, 20_000, CAMERA + "/first"));
        records.add(record(second, 4_000, CAMERA + "/second"));
        platform.state.cloudRecords.put(CAMERA, records);
        platform.state.objects.put(SdkRoutes.BUCKET + "/" + CAMERA + "/first", CloudPlayback.record(CAMERA, first, 20, true));
        platform.state.objects.put(SdkRoutes.BUCKET + "/" + CAMERA + "/second", CloudPlayback.record(CAMERA, second, 4, true));
    }

    @Test
    public void aRecordingOfTheDayOpensFromTheFolderInThePlayer() {
        Screens.setUp(true);
        SwitchmateRepository repository = SwitchmateApplication.getComponentFrom(Screens.app()).repository();
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(5, ADDRESS));
        holder.getLocalSwitchmate(0).setName("Hall");
        holder.getLocalSwitchmate(0).setRoom(Await.first(repository.getRooms(1)).get(0));
        ((RemoteSwitchmateCamera) holder.getRemoteSwitchmate()).setDeviceUUID(CAMERA);
        assertTrue(Await.first(repository.addSwitchmate(holder)));
        // a camera with a fisheye lens
        StandInCamera.get(CAMERA).features = String.valueOf(Feature.FISH_EYE.getNum());
        long today = DateHelper.adjustTime(System.currentTimeMillis());
        long first = today + (9 * 60 + 5) * 60_000L;
        cameraWithRecordings(first, today + (17 * 60 + 40) * 60_000L);

        // as Home opens a camera the platform lists
        CameraActivity camera = (CameraActivity) Screens.start(new Intent(Screens.app(), CameraActivity.class)
                .putExtra("id", CAMERA).putExtra("name", "Hall").putExtra("address", ADDRESS));
        Screens.tap(camera, R.string.btn_recordings);
        Screens.until("the folder", () -> shown(camera) instanceof VideoFolderFragment);
        String firstTime = new Time(9, 5).getString(camera);
        Screens.find(camera, new Time(17, 40).getString(camera));

        Screens.tap(Screens.find(camera, firstTime));
        Screens.until("the player", () -> shown(camera) instanceof CubePlayerFragment);
        SPlayer player = SettingScreensTest.viewIn(shown(camera).getView(), SPlayer.class);
        List<MediaState> states = SPlayerTest.videoStates(player);
        // the player takes the recording's play info from the platform (its object and the offset
        // of the asked time) and starts its video
        Screens.until("the recording in the player", () -> playing(player) != null);
        CloudRecordPlayInfo info = playing(player);
        assertEquals(CAMERA + "/first", info.getPath());
        assertEquals(first, info.getStartTime());
        // the record's first frame reaches the player's screen
        Screens.until("a recorded frame in the player", () -> states.contains(MediaState.RUNNING));
        // shown in the fisheye view, as the platform lists the camera's lens
        assertTrue(SettingScreensTest.viewIn(player, VelravikGlSurfaceView.class) != null);
        Screens.find(camera, firstTime);
        Screens.find(camera, "Hall");
    }

    private static Fragment shown(CameraActivity camera) {
        return camera.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The record the player was given, or null before it has a source (getSource fails then). */
    private static CloudRecordPlayInfo playing(SPlayer player) {
        try {
            List<?> source = player.getSource();
            return source.isEmpty() ? null : (CloudRecordPlayInfo) source.get(0);
        } catch (NullPointerException noSourceYet) {
            return null;
        }
    }
}
