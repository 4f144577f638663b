/*
 * Tests the SPlayer view and ScreenBit on Robolectric activities using PlatformTestBase's server.
 * Most tests get a player from playerOfNewCamera, which sizes it to 640x480 on one screen,
 * registers and logs in a user, adds a device and sets the first listed device as source.
 * videoStates then collects the video states the player reports. The tests cover the live-video
 * state sequence and pause, the release of a cloud recording's decoder, which window a screen
 * retries, and a capture too small to be written.
 */
package com.velravik.player;

import static com.velravik.video.sdk.platform.entity.SessionTestBase.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.velravik.player.content.ContentController;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.window.ScreenBit;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.PlatformTestBase;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.video.jni.Decoder;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloudplayer.CloudRecordPlayback;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlaybackStateListener;
import com.velravik.video.sdk.device.entity.Connection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The camera screens' player view, playing the live video of a stand-in camera listed by the platform. */
public class SPlayerTest extends PlatformTestBase {

    /** The video states the player reports from now on. */
    public static List<MediaState> videoStates(SPlayer player) {
        // Copy-on-write so the test can read the list while the listener adds to it.
        final List<MediaState> states = new CopyOnWriteArrayList<>();
        player.setOnMediaStateChangedListener(new OnMediaStateChangedListener() {
            public void OnAudioStateChanged(UniqueId uniqueId, MediaState mediaState) { }
            public void OnCaptureStateChanged(UniqueId uniqueId, MediaState mediaState) { }
            public void OnTalkStateChanged(UniqueId uniqueId, MediaState mediaState) { }
            public void OnVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState) { }
            public void OnVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
                states.add(mediaState);
            }
        });
        return states;
    }

    /** A player on one screen of a new activity, showing the stand-in camera the user logs in and adds. */
    private SPlayer playerOfNewCamera(String user, String deviceId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPlayer player = new SPlayer(activity);
        // A fixed 640x480 size gives the player room to render before any window layout.
        activity.setContentView(player, new ViewGroup.LayoutParams(640, 480));
        player.bindScreen(ScreenType.One);
        registerAndLogin(user, "pw");
        PlatformDeviceService devices = Velravik.get().getPlatformDeviceService();
        // The device is added after login, and toBlocking().single() waits for the one result.
        devices.addDevice(1, deviceId, "Porch", "core", ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().single();
        // The first entry of the list is used; it is the only device added for this newly
        // registered user.
        player.setSource(devices.getDeviceList(2, 1, Integer.MAX_VALUE).toBlocking().single().getDeviceList().get(0));
        return player;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowTextureViewPicture.class)
    public void liveVideoOfTheStandInCameraRunsOnTheScreen() {
        SPlayer player = playerOfNewCamera("player@example.com", "cam-splayer");
        final List<MediaState> states = videoStates(player);
        UniqueId id = new UniqueId.DeviceId("cam-splayer");
        player.startVideo(id);
        // The states must be exactly STARTING, STARTED, RUNNING, in that order and with nothing
        // else.
        until(() -> states.contains(MediaState.RUNNING));
        assertEquals(Arrays.asList(MediaState.STARTING, MediaState.STARTED, MediaState.RUNNING), states);
        // A paused view keeps its last picture while frames go on arriving; resume shows them again.
        player.pause(id);
        // The screenshot taken after pause must stay the same through a second of wall-clock time
        // while frames keep arriving, and after resume it must change.
        final Bitmap shown = player.getScreenShotBitmap(id);
        final long end = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > end);
        assertTrue(shown.sameAs(player.getScreenShotBitmap(id)));
        player.resume(id);
        until(() -> !shown.sameAs(player.getScreenShotBitmap(id)));
        player.stopVideo(id, true);
    }

    @Test
    public void stoppingACloudRecordingFreesTheDecoderOfItsFrames() {
        SPlayer player = playerOfNewCamera("cloud@example.com", "cam-cloud");
        // The source is switched to a cloud recording of the same device with a single empty play
        // info.
        player.setSource(new CloudRecordDevice(DeviceCache.getInstance().getDevice("cam-cloud"),
                Collections.singletonList(new CloudRecordPlayInfo())));
        // a playback that hands the test the receiver of the recording's frames
        final List<Connection.RawLiveVideoReceiver> frames = new ArrayList<>();
        // The player's private content controller is given a playback that only keeps the frame
        // receiver and returns true, so no recording is fetched.
        ReflectionHelpers.<ContentController>getField(player, "mContentController").setCloudPlay(new CloudRecordPlayback() {
            @Override
            public boolean playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType type,
                    com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo info,
                    Connection.RawLiveVideoReceiver video, Connection.LiveAudioReceiver audio, OnCloudRecordPlaybackStateListener l) {
                return frames.add(video);
            }
        });
        UniqueId id = new UniqueId.CloudId("rec");
        player.startVideo(id);
        // A single-byte H.264 frame is pushed to the receiver before its private mDecoder field is
        // read.
        frames.get(0).onReceive(0, Decoder.FORMAT_H264, 0, true, new byte[1]);
        Decoder decoder = ReflectionHelpers.getField(frames.get(0), "mDecoder");
        player.stopVideo(id, false);
        // Once stopped, the decoder must report that it can no longer be used.
        assertFalse(decoder.canUse());
    }

    /** A connect listener that notes each retry as "name:type". */
    private static OnConnectListener retries(final String name, final List<String> retried) {
        // onRetry records entries such as "second:5", and timeouts are ignored.
        return new OnConnectListener() {
            public void onRetry(int type) {
                retried.add(name + ":" + type);
            }
            public void onTimeout(int type) { }
        };
    }

    @Test
    public void retryOnAScreenRetriesTheWindowThatTimedOutLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenBit screen = new ScreenBit(activity);
        List<String> retried = new ArrayList<>();
        // With Four screens, windows 1 and 5 share screen 1.
        screen.onTimeout(1, retries("first", retried));
        screen.onTimeout(5, retries("second", retried));
        screen.getChildAt(0).performClick();
        assertEquals(Arrays.asList("second:5"), retried);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowTextureViewPicture.class)
    public void aCaptureTooSmallToKeepLeavesTheFileAtItsPathAsItWas() throws Exception {
        SPlayer player = playerOfNewCamera("capture@example.com", "cam-capture");
        // Idling the main looper lets the player lay out and draw its black screen before the
        // capture.
        shadowOf(Looper.getMainLooper()).idle();
        // The black screen before any video is a capture of a few KB, which is not kept.
        final File shot = new File(player.getContext().getFilesDir(), "shot.jpg");
        // Known content is written at the target path so any overwrite would show.
        byte[] earlier = "an earlier picture".getBytes("UTF-8");
        Files.write(shot.toPath(), earlier);
        player.capture(new UniqueId.DeviceId("cam-capture"), shot.getPath(), false, false);
        final long end = System.currentTimeMillis() + 1000;
        // The wait ends when the file size changes or after one second, whichever comes first; the
        // content must then be unchanged.
        until(() -> shot.length() != earlier.length || System.currentTimeMillis() > end);
        assertArrayEquals(earlier, Files.readAllBytes(shot.toPath()));
    }
}
