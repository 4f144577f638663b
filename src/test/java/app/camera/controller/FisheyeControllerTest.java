/*
 * Exercises FisheyeController under Robolectric at fixed screen sizes: zoom limits per lens type,
 * viewport scaling, scene selection and delayed scene changes. Delayed changes go through the main
 * looper, which idle advances in virtual time. Auto-travel moves scenes from a timer thread, so
 * those tests also sleep in real time and release the controller at the end.
 */
package app.camera.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.camera.matrix.Viewport;
import app.fisheye.render2.FisheyeRenderer.CameraType;
import app.fisheye.scene.DomeMode;
import app.fisheye.scene.Scene;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FisheyeControllerTest {

    static FisheyeController initialised(int width, int height) {
        FisheyeController controller = FisheyeController.create();
        controller.init(RuntimeEnvironment.getApplication(), width, height);
        return controller;
    }

    static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given virtual time; it does not
        // advance other threads.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void zoomLimitsFollowLensTypeAndScreenShape() {
        FisheyeController wide = initialised(1920, 1080);
        // At 1920 by 1080 the default lens gives scale 2.2 with min zoom its negative, and the min
        // zoom offset is the negative of max zoom; 100W changes all four limits.
        assertEquals(2.2f, wide.getZoomScale(), 1e-4);
        assertEquals(-2.2f, wide.getMinZoom(), 1e-4);
        assertEquals(3.6f, wide.getMaxZoom(), 1e-4);
        assertEquals(-3.6f, wide.getMinZoomOffset(), 1e-4);
        wide.setLensType(CameraType.TYPE_100W);
        assertEquals(1.95f, wide.getZoomScale(), 1e-4);
        assertEquals(-2.0f, wide.getMinZoom(), 1e-4);
        assertEquals(0.6f, wide.getMaxZoom(), 1e-4);
        assertEquals(-0.6f, wide.getMinZoomOffset(), 1e-4);

        FisheyeController square = initialised(1000, 900);
        // A nearly square 1000 by 900 screen gets a larger scale than the wide one, and here 100W
        // raises it, from 3.3 to 3.57.
        assertEquals(3.3f, square.getZoomScale(), 1e-4);
        square.setLensType(CameraType.TYPE_100W);
        assertEquals(3.57f, square.getZoomScale(), 1e-4);
        assertEquals(-3.57f, square.getMinZoom(), 1e-4);
    }

    @Test
    public void updateViewportScalesAboutTheScreenCentre() {
        FisheyeController controller = initialised(1000, 800);
        controller.updateViewport(1f, 2f, 0.5f);
        Viewport viewport = controller.getViewport();
        // The viewport is 1.5 times the 1000 by 800 screen and shifted by half the growth: x =
        // -(1500 - 1000)/2 = -250 and y = -(1200 - 800)/2 = -200, so its centre stays at (500,
        // 400).
        assertEquals(-250, viewport.x);
        assertEquals(-200, viewport.y);
        assertEquals(1500, viewport.width);
        assertEquals(1200, viewport.height);
        controller.restoreViewport();
        // The Viewport read before restoreViewport shows the restored values, so getViewport hands
        // out the live object.
        assertEquals(0, viewport.x);
        assertEquals(1000, viewport.width);
    }

    @Test
    public void selectSceneSetsTheDomeModeOnlyForKnownScenes() {
        FisheyeController controller = initialised(1920, 1080);
        assertEquals("SCENE1", controller.getCurrentScene().getSceneName());
        controller.selectScene("SCENE2");
        assertEquals(DomeMode.DOME2, controller.getDomeMode());
        controller.selectScene("DomeSceneHorizontal2");
        assertEquals(DomeMode.DOME_HOR_NORMAL, controller.getDomeMode());
        controller.selectScene("nothing");
        // An unknown name leaves the current scene unchanged.
        assertEquals("DomeSceneHorizontal2", controller.getCurrentScene().getSceneName());
    }

    @Test
    public void verticalAutoTravelMovesToTheSpinningSecondScene() throws Exception {
        FisheyeController controller = initialised(1920, 1080);
        controller.getScene("SCENE1").getViewParams().rotateY = 40f;
        controller.showSceneDelayed(6000L, "SCENE1");
        idle(5900);
        // After 5.9 s of the 6 s delay SCENE1 is still shown; by 7.4 s the change to SCENE2 has
        // run.
        assertEquals(DomeMode.DOME1, controller.getDomeMode());
        idle(1500);
        assertEquals("SCENE2", controller.getCurrentScene().getSceneName());
        assertEquals(DomeMode.DOME2, controller.getDomeMode());
        Scene scene2 = controller.getCurrentScene();
        // Leaving SCENE1 keeps its own yaw.
        assertEquals(40f, controller.getScene("SCENE1").getViewParams().rotateY, 0f);
        // SCENE2's auto-travel turns it on a timer thread
        Thread.sleep(200);
        assertTrue(scene2.getViewParams().rotateY < 40f);
        controller.release();
    }

    @Test
    public void hideCancelsAPendingShow() {
        FisheyeController controller = initialised(1920, 1080);
        controller.showSceneDelayed(6000L, "SCENE1");
        controller.hideScene("SCENE1");
        idle(8000);
        assertEquals("SCENE1", controller.getCurrentScene().getSceneName());
    }

    @Test
    public void horizontalAutoTravelZoomsIntoThePanningSecondScene() throws Exception {
        FisheyeController controller = initialised(1920, 1080);
        controller.selectScene("DomeSceneHorizontal1");
        controller.showSceneDelayed(6000L, "DomeSceneHorizontal1");
        idle(7500);
        Scene scene = controller.getCurrentScene();
        assertEquals("DomeSceneHorizontal2", scene.getSceneName());
        assertEquals(DomeMode.DOME_HOR_NORMAL, controller.getDomeMode());
        // Entering the second horizontal scene widens the viewport to 1.2 times the 1920 width.
        assertEquals(1920 * 1.2f, controller.getViewport().width, 1f);
        Thread.sleep(200);
        float centerX = scene.getCameraParams().centerX;
        assertNotEquals(0f, centerX, 0f);
        // The pan stays within the zoom limits, between min zoom and zoom scale.
        assertTrue(centerX <= controller.getZoomScale() && centerX >= controller.getMinZoom());
        controller.hideScene("DomeSceneHorizontal2");
        // Idling the looper runs the hide, and the first sleep lets any pan step already under way
        // finish before the value is sampled; 100 ms later it must not have moved.
        idle(10);
        Thread.sleep(50);
        float stopped = scene.getCameraParams().centerX;
        Thread.sleep(100);
        assertEquals(stopped, scene.getCameraParams().centerX, 0f);
        controller.release();
    }
}
