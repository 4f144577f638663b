/*
 * Drives the scenes' touch controllers with synthetic MotionEvents on a 1080 by 1920 screen and
 * checks what each gesture does to the scene parameters, the shared viewport and the current
 * scene. A scene change after a pinch shows only once the main looper is idled past the lift, here
 * by 1.1 s. The last test calls GestureHandler directly instead and records the crop rects it
 * reports.
 */
package app.fisheye.gesture;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import app.camera.controller.FisheyeController;
import app.camera.matrix.Viewport;
import app.fisheye.scene.DomeMode;
import app.fisheye.scene.Scene;

import com.velravik.video.sdk.helper.GestureHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GesturesTest {

    /**
     * Portrait screen size passed to init; the expected scale and pan values are worked out from
     * it.
     */
    private static final int W = 1080, H = 1920;
    private FisheyeController controller;

    @Before
    public void setUp() {
        controller = FisheyeController.create();
        controller.init(RuntimeEnvironment.getApplication(), W, H);
    }

    /** Sends one event, with a finger at each (x, y) pair, to the named scene's gesture handler. */
    private void touch(String scene, int action, float... xy) {
        // Coordinates come in (x, y) pairs, so an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids match indexes, so the index 1 put into POINTER_DOWN and POINTER_UP names the
            // second finger.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Every event has down time 0, event time 10, precision 1, and zero meta state, flags and
        // source.
        MotionEvent event = MotionEvent.obtain(0, 10, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        controller.getScene(scene).getTouchController().onTouchEvent(event);
        // Recycled as soon as the handler returns, so the handler must not keep the event.
        event.recycle();
    }

    /** Two fingers 'from' px apart, moved to 'to' px apart, then lifted. */
    private void pinch(String scene, float from, float to) {
        touch(scene, MotionEvent.ACTION_DOWN, 100, 1000);
        // Index 1 shifted into the action marks the second finger as the one going down.
        touch(scene, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 1000, 100 + from, 1000);
        touch(scene, MotionEvent.ACTION_MOVE, 100, 1000, 100 + to, 1000);
        touch(scene, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 1000, 100 + to, 1000);
        touch(scene, MotionEvent.ACTION_UP, 100, 1000);
    }

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void dragTurnsTheFirstSceneLikeADial() {
        touch("SCENE1", MotionEvent.ACTION_DOWN, W / 2f + 100, H / 2f);
        // Moving from 100 px right of the centre to 100 px below it turns rotateY by the negative
        // of that angle, to -90.
        touch("SCENE1", MotionEvent.ACTION_MOVE, W / 2f, H / 2f + 100);
        // from 0° to 90° about the view centre
        assertEquals(-90f, controller.getScene("SCENE1").getViewParams().rotateY, 1e-3);
    }

    @Test
    public void spreadingInTheFirstSceneZoomsThenSwitchesToTheSecond() {
        Scene scene1 = controller.getScene("SCENE1");
        touch("SCENE1", MotionEvent.ACTION_DOWN, 100, 1000);
        touch("SCENE1", MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 1000, 300, 1000);
        // The spread grows from 200 to 420 px; 0.52 · 1080 / 1920 = 0.2925 plus 2 · 220 / 2202.55
        // ≈ 0.1998 gives about 0.4923.
        touch("SCENE1", MotionEvent.ACTION_MOVE, 100, 1000, 520, 1000);
        // 0.52 * 1080/1920 plus twice the spread over the diagonal
        assertEquals(0.2925f + 2 * 220 / 2202.55f, scene1.getViewParams().scaleX, 1e-3);
        touch("SCENE1", MotionEvent.ACTION_MOVE, 100, 1000, 9000, 1000);
        // A spread far past the screen clamps the scale at exactly 2.
        assertEquals(2f, scene1.getViewParams().scaleX, 0f);
        touch("SCENE1", MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 1000, 9000, 1000);
        touch("SCENE1", MotionEvent.ACTION_UP, 100, 1000);
        // Reaching the scale cap and lifting both fingers leads to SCENE2 with dome mode DOME2.
        idle(1100);
        assertEquals("SCENE2", controller.getCurrentScene().getSceneName());
        assertEquals(DomeMode.DOME2, controller.getDomeMode());
        controller.release();
    }

    @Test
    public void spreadingInTheSecondSceneEnlargesTheViewportAboutItsCentre() {
        controller.selectScene("SCENE2");
        pinch("SCENE2", 200, 420);
        Viewport viewport = controller.getViewport();
        // The same 220 px spread scales the viewport by 1 + 0.1998, to about 1295 px wide, with x
        // ≈ -(1295 - 1080)/2 ≈ -107 to keep it centred; y is checked the same way against its own
        // height.
        int width = (int) (W * (1 + 2 * 220 / 2202.55f));
        assertEquals(width, viewport.width, 1);
        assertEquals((int) ((width - W) / 2f * -1), viewport.x, 1);
        assertEquals((int) ((viewport.height - H) / 2f * -1), viewport.y, 1);
        controller.release();
    }

    @Test
    public void horizontalScenesSwitchByPinchAndKeepTheYaw() {
        controller.selectScene("DomeSceneHorizontal1");
        controller.getScene("DomeSceneHorizontal1").getViewParams().rotateY = 30f;
        pinch("DomeSceneHorizontal1", 200, 420);
        idle(1100);
        assertEquals("DomeSceneHorizontal2", controller.getCurrentScene().getSceneName());
        // After the switch both scenes hold yaw 30.
        assertEquals(30f, controller.getScene("DomeSceneHorizontal1").getViewParams().rotateY, 0f);
        assertEquals(30f, controller.getScene("DomeSceneHorizontal2").getViewParams().rotateY, 0f);
        // (int) (1080 · 1.2) = 1296.
        assertEquals((int) (W * 1.2f), controller.getViewport().width);

        // pinching in below the scene's zoom holds the viewport there, centred, and goes back
        touch("DomeSceneHorizontal2", MotionEvent.ACTION_DOWN, 100, 1000);
        touch("DomeSceneHorizontal2", MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 1000, 520, 1000);
        touch("DomeSceneHorizontal2", MotionEvent.ACTION_MOVE, 100, 1000, 300, 1000);
        Viewport viewport = controller.getViewport();
        // Pinching in holds the viewport at 1.2 times the screen, 1296 by 2304, so x = -(1296 -
        // 1080)/2 = -108 and y = -(2304 - 1920)/2 = -192.
        assertEquals(1296, viewport.width);
        assertEquals(-108, viewport.x);
        assertEquals(-192, viewport.y);
        touch("DomeSceneHorizontal2", MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 1000, 300, 1000);
        touch("DomeSceneHorizontal2", MotionEvent.ACTION_UP, 100, 1000);
        idle(1100);
        // Lifting after the pinch in leads back to the first horizontal scene, whose viewport is
        // the plain screen width; the second scene keeps yaw 30.
        assertEquals("DomeSceneHorizontal1", controller.getCurrentScene().getSceneName());
        assertEquals(W, controller.getViewport().width);
        assertEquals(30f, controller.getScene("DomeSceneHorizontal2").getViewParams().rotateY, 0f);
        controller.release();
    }

    @Test
    public void spreadingInTheFirstHorizontalSceneEnlargesTheViewportAndPinchingInHoldsItWhole() {
        controller.selectScene("DomeSceneHorizontal1");
        touch("DomeSceneHorizontal1", MotionEvent.ACTION_DOWN, 100, 1000);
        touch("DomeSceneHorizontal1", MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 1000, 300, 1000);
        touch("DomeSceneHorizontal1", MotionEvent.ACTION_MOVE, 100, 1000, 520, 1000);
        // Here the same spread enlarges the viewport as it does in SCENE2.
        assertEquals((int) (W * (1 + 2 * 220 / 2202.55f)), controller.getViewport().width, 1);
        // Closing to 10 px apart holds the viewport at the whole screen, not smaller.
        touch("DomeSceneHorizontal1", MotionEvent.ACTION_MOVE, 100, 1000, 110, 1000);
        assertEquals(W, controller.getViewport().width);
        controller.release();
    }

    @Test
    public void dragInTheFirstHorizontalScenePansWithinAFifthOfTheZoomRange() {
        controller.selectScene("DomeSceneHorizontal1");
        Scene scene = controller.getScene("DomeSceneHorizontal1");
        touch("DomeSceneHorizontal1", MotionEvent.ACTION_DOWN, 500, 1000);
        touch("DomeSceneHorizontal1", MotionEvent.ACTION_MOVE, 510, 1000);
        // A 10 px drag to the right moves centerX the opposite way by ten times the drag over W:
        // -100/1080 ≈ -0.0926.
        assertEquals(-100f / W, scene.getCameraParams().centerX, 1e-5);
        // A further 500 px would pass the limit, so centerX stops at a fifth of min zoom.
        touch("DomeSceneHorizontal1", MotionEvent.ACTION_MOVE, 1010, 1000);
        assertEquals(controller.getMinZoom() / 5f, scene.getCameraParams().centerX, 1e-5);
        controller.release();
    }

    @Test
    public void aStraightVerticalDragInTheFirstHorizontalSceneMovesTheCentre() {
        controller.selectScene("DomeSceneHorizontal1");
        Scene scene = controller.getScene("DomeSceneHorizontal1");
        float centerY = scene.getCameraParams().centerY;
        touch("DomeSceneHorizontal1", MotionEvent.ACTION_DOWN, 500, 1000);
        touch("DomeSceneHorizontal1", MotionEvent.ACTION_MOVE, 500, 1010);
        // A 10 px downward drag lowers centerY by 100/1920, the same factor taken over H.
        assertEquals(centerY - 100f / H, scene.getCameraParams().centerY, 1e-5);
        controller.release();
    }

    @Test
    public void aSecondFingerPutBackAfterAPinchStartsANewPinchFromWhereItLands() {
        Scene scene1 = controller.getScene("SCENE1");
        touch("SCENE1", MotionEvent.ACTION_DOWN, 100, 1000);
        touch("SCENE1", MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 1000, 300, 1000);
        touch("SCENE1", MotionEvent.ACTION_MOVE, 100, 1000, 520, 1000);
        touch("SCENE1", MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 1000, 520, 1000);
        float scale = scene1.getViewParams().scaleX;
        // The second finger lands 100 px from the first; the move to 120 px adds 2 · 20 / 2202.55
        // ≈ 0.0182 to the scale left by the first pinch.
        touch("SCENE1", MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 1000, 200, 1000);
        touch("SCENE1", MotionEvent.ACTION_MOVE, 100, 1000, 220, 1000);
        // spread by 20 px from where the finger landed, not from where the first pinch ended
        assertEquals(scale + 2 * 20 / 2202.55f, scene1.getViewParams().scaleX, 1e-3);
        controller.release();
    }

    @Test
    public void zoomingInAgainAfterADragAndAResetStartsFromTheWholeFrame() {
        GestureHandler handler = new GestureHandler(W, H, W, H);
        List<Rect> crops = new ArrayList<>();
        // Each reported rect is copied, so the list keeps the values of that moment even if the
        // handler reuses one object; a null result stays null.
        handler.setGestureResultCallback(rect -> crops.add(rect == null ? null : new Rect(rect)));
        PointF centre = new PointF(W / 2f, H / 2f);
        // Scaling by 2 about the centre gives a crop half the frame each way, 540 by 960, centred:
        // (270, 480) to (810, 1440).
        handler.scale(centre, 2f);
        handler.drag(new PointF(100, 0), 2f);
        handler.scale(centre, 1f);
        handler.scale(centre, 2f);
        assertEquals(new Rect(270, 480, 810, 1440), crops.get(0));
        // The four calls give four rects in order, so index 3 comes from the final zoom; it
        // matches the first, so the drag and the reset to scale 1 leave no offset behind.
        assertEquals(crops.get(0), crops.get(3));
    }
}
