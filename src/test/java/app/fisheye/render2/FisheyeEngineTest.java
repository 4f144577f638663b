/*
 * Runs FisheyeRenderer's GL callbacks by hand, with null GL arguments, against a 640 by 480
 * surface and a synthetic frame, and reads FisheyeLibrary's counters to see that each onDrawFrame
 * draws once. A later draw writes a screenshot to the path given as config text, and a projection
 * change takes effect once the main looper has run.
 */
package app.fisheye.render2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.galvotra.fisheye.skeleton.FisheyeLibrary;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FisheyeEngineTest {

    /** A 640x480 frame whose lit image circle has the given radius. */
    static byte[][] frame(int width, int height, int radius) {
        // Y plane: luma 200 inside the disc of the given radius about the frame centre and 0
        // outside; (byte) 200 is stored as -56 but reads back as 200 unsigned.
        byte[] y = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int dx = col - width / 2, dy = row - height / 2;
                y[row * width + col] = (byte) (dx * dx + dy * dy <= radius * radius ? 200 : 0);
            }
        }
        // U and V are each a quarter of the Y size, as in 4:2:0 sampling, and are left zero.
        return new byte[][] {y, new byte[width * height / 4], new byte[width * height / 4]};
    }

    @Test
    public void drawsAFedFrameOnTheDomeAndSavesAScreenshot() throws Exception {
        GLSurfaceView view = new GLSurfaceView(RuntimeEnvironment.getApplication());
        FisheyeRenderer engine = FisheyeRenderer.create(view);
        engine.onSurfaceCreated(null, null);
        engine.onSurfaceChanged(null, 640, 480);

        byte[][] yuv = frame(640, 480, 200);
        engine.feedFrame(yuv[0], yuv[1], yuv[2], 640, 480);
        int draws = FisheyeLibrary.drawCount;
        engine.onDrawFrame(null);

        // auto lens type: a measured diameter of 400 is closest to the 480 height, so 130W
        assertEquals("640_480_2_0", engine.getCurrConfigText());
        assertEquals(draws + 1, FisheyeLibrary.drawCount);
        // 3072 indices, six per cell of a 16 by 32 grid.
        assertEquals(16 * 32 * 6, FisheyeLibrary.lastIndexCount);
        assertTrue(FisheyeLibrary.lastProgramId > 0);

        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        CountDownLatch saved = new CountDownLatch(1);
        String[] path = new String[1];
        engine.setCallback(fileName -> {
            path[0] = fileName;
            saved.countDown();
        });
        engine.setConfigText(shot.getPath());
        engine.onDrawFrame(null);
        // The save completes through the callback, so the test waits on the latch for up to 10 s.
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        assertEquals(shot.getAbsolutePath(), path[0]);
        assertEquals(640, BitmapFactory.decodeFile(path[0]).getWidth());

        engine.setProjection(FisheyeRenderer.Projection.DOME_HORIZONTAL);
        // Runs the main-looper work that the projection change needs before the next draw.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        engine.onDrawFrame(null);
        assertEquals(draws + 3, FisheyeLibrary.drawCount);
        assertEquals("640_480_2_1", engine.getCurrConfigText());
        engine.release();
    }
}
