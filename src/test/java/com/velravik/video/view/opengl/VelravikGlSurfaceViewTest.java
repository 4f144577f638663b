/*
 * Tests VelravikGlSurfaceView in the fisheye, Eapil and normal show modes. The renderer's GL
 * lifecycle methods are called directly with null GL arguments. The fisheye test feeds a synthetic
 * frame and counts draws through FisheyeLibrary.drawCount. It also checks orientation and touch
 * handling, and waits on a latch for a screenshot that the next draw writes. The normal-mode test
 * calls the SurfaceHolder callbacks by hand and checks that they reach a GlSurfaceCallback in
 * order.
 */
package com.velravik.video.view.opengl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import app.fisheye.render2.FisheyeRenderer.Projection;

import com.galvotra.fisheye.skeleton.FisheyeLibrary;
import com.velravik.video.sdk.player.ShowMode;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VelravikGlSurfaceViewTest {

    /** A packed 640x480 YUV 4:2:0 frame whose lit image circle has a radius of 200. */
    private static ByteBuffer frame() {
        // Sized for Y plus both chroma planes: 640 * 480 * 3 / 2 = 460800 bytes. The loop fills
        // only the 307200 luma bytes; the chroma bytes stay zero from allocate.
        ByteBuffer frame = ByteBuffer.allocate(640 * 480 * 3 / 2);
        for (int row = 0; row < 480; row++) {
            for (int col = 0; col < 640; col++) {
                int dx = col - 320, dy = row - 240;
                // A pixel is lit (200) when its squared distance from the centre (320, 240) is at
                // most 200². For example, (520, 240) has dx = 200 and is lit, while (521, 240) is
                // not.
                frame.put((byte) (dx * dx + dy * dy <= 200 * 200 ? 200 : 0));
            }
        }
        // Rewinds so a reader starts at byte 0 instead of at the end left by the puts.
        frame.rewind();
        return frame;
    }

    @Test
    public void fisheyeViewDrawsPlayerFramesAndTakesScreenshots() throws Exception {
        VelravikGlSurfaceView view = new VelravikGlSurfaceView(RuntimeEnvironment.getApplication());
        view.init(ShowMode.FISHEYE);
        VelravikRenderer renderer = view.getRenderer();
        // The surface is created and sized before a frame is handed over, so the draw below has a
        // target size.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 640, 480);
        renderer.update(frame(), 640, 480);
        int draws = FisheyeLibrary.drawCount;
        renderer.onDrawFrame(null);
        // One onDrawFrame must make exactly one fisheye draw call; the config text then starts
        // with the 640x480 frame size.
        assertEquals(draws + 1, FisheyeLibrary.drawCount);
        assertEquals("640_480_2_0", renderer.getCurrConfigText());

        view.setFishEyeOrientation(Projection.DOME_HORIZONTAL);
        assertEquals(Projection.DOME_HORIZONTAL, view.getFishEyeOrientation());
        // the view's touches reach the current scene's gestures
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fish.jpg");
        CountDownLatch done = new CountDownLatch(1);
        List<String> paths = new ArrayList<>();
        // The callback records the path and releases the latch the test waits on.
        renderer.setScreenShotCallback(path -> {
            paths.add(path);
            done.countDown();
        });
        renderer.screenShot(shot.getPath(), false, false);
        // The screenshot is only produced on a draw after screenShot is requested, so this draw is
        // needed before waiting.
        renderer.onDrawFrame(null);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The callback reports the absolute path, and the file must hold data.
        assertEquals(shot.getAbsolutePath(), paths.get(0));
        assertTrue(shot.length() > 0);
        renderer.destory();
    }

    @Test
    public void eapilViewRendersThroughThePanoramaRenderer() {
        VelravikGlSurfaceView view = new VelravikGlSurfaceView(RuntimeEnvironment.getApplication());
        view.init(ShowMode.EAPIL_FISHEYE);
        // In Eapil mode the view's renderer is an EapilRenderer that holds a panorama renderer,
        // and the orientation reads DOME_HORIZONTAL without being set.
        assertNotNull(((EapilRenderer) view.getRenderer()).getEapilRenderer());
        assertEquals(Projection.DOME_HORIZONTAL, view.getFishEyeOrientation());
    }

    @Test
    public void surfaceCallbackHearsOfTheSurface() {
        VelravikGlSurfaceView view = new VelravikGlSurfaceView(RuntimeEnvironment.getApplication());
        view.init(ShowMode.NORMAL);
        List<String> heard = new ArrayList<>();
        view.setSurfaceCallBack(new GlSurfaceCallback() {
            @Override
            public void surfaceCreated() {
                heard.add("created");
            }

            @Override
            public void surfaceChanged(int width, int height) {
                heard.add(width + "x" + height);
            }

            @Override
            public void surfaceDestroyed() {
                heard.add("destroyed");
            }
        });
        // Calls the SurfaceHolder callbacks by hand; the GlSurfaceCallback must hear created, the
        // 320x240 size and destroyed, in that order.
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), 0, 320, 240);
        view.surfaceDestroyed(view.getHolder());
        assertEquals(List.of("created", "320x240", "destroyed"), heard);
    }
}
