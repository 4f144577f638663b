/*
 * Plays live video of cam-play through DevicePlayHelper into a VelravikPlayer whose
 * onFigureOutFrame is overridden to record each decoded frame. A second test checks that rendering
 * a panorama picture from a path with no file does not crash. Frames arrive asynchronously, so the
 * first test polls with SessionTestBase.until.
 */
package com.velravik.video.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velravik.video.sdk.platform.entity.SessionTestBase.until;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.TextureView;

import com.velravik.video.constant.Category;
import com.velravik.video.sdk.player.VelravikPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A device's live video decoded and handed to the players bound to it. */
@RunWith(RobolectricTestRunner.class)
public class DevicePlayHelperTest {

    @Test
    public void liveFramesOfTheStandInCameraReachTheBoundPlayer() {
        Context context = RuntimeEnvironment.getApplication();
        // The callback adds frames while the test thread polls and reads them, hence a
        // CopyOnWriteArrayList.
        final List<long[]> frames = new CopyOnWriteArrayList<>();
        VelravikPlayer player = new VelravikPlayer(context, new TextureView(context)) {
            @Override
            public void onFigureOutFrame(String deviceId, int channel, int payloadType, int frameType, ByteBuffer data,
                                         long length, int width, int height) {
                assertEquals("cam-play", deviceId);
                // Each frame is kept as channel, data length, width and height.
                frames.add(new long[]{channel, length, width, height});
            }
        };
        // Channel 0 is the only channel asked for, and playDevice must report success.
        assertTrue(DevicePlayHelper.getInstance().playDevice(context, Category.LIVE_VIDEO, "cam-play", new int[]{0},
                false, false, player));
        until(() -> frames.size() >= 3);
        // Playback stops once three frames are in, before they are checked.
        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, "cam-play", player);
        long[] frame = frames.get(0);
        assertEquals(0, frame[0]);
        assertTrue(frame[2] > 0 && frame[3] > 0);
        // The length must be width * height * 4, four bytes per pixel; a 640 x 360 frame would be
        // 921,600 bytes.
        assertEquals(frame[2] * frame[3] * 4, frame[1]);
    }

    @Test
    public void aPanoramaPictureThatIsGoneDoesNotCrashThePlayer() {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a device
        Context context = RuntimeEnvironment.getApplication();
        VelravikPlayer player = new VelravikPlayer(context, new TextureView(context));
        // The file is never created, so the path names a picture that is not there.
        File picture = new File(context.getCacheDir(), "deleted-snapshot.jpg");
        // The test passes if this call returns without throwing.
        player.renderEapilPictureByPath(context, new GLSurfaceView(context), picture.getPath());
    }
}
