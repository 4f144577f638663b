package app.fisheye.scene;

import android.content.Context;

import app.camera.controller.FisheyeController;
import app.camera.matrix.LookAt;
import app.camera.matrix.ModelTransform;
import app.camera.matrix.Projection;
import app.fisheye.gesture.FlingSceneHandler;
import app.fisheye.gesture.GestureHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The second horizontal scene: the dome of DomeSceneHorizontal1 seen through a larger viewport,
 * panned by moving the camera centre (FlingSceneHandler). Reached from DomeSceneHorizontal1 by a
 * spread pinch or by its auto-travel.
 */
public class SphereScene extends Scene {

    /**
     * Camera centre step of the auto-travel pan, per 10 ms tick; its sign flips at each end.
     */
    private float travelStep = 0.005f;
    private Timer travelTimer;

    public SphereScene(final FisheyeController control, ModelTransform modelTransform,
                       LookAt cameraPosition, Projection projectionParams, GestureHandler touchHandler) {
        super(control, modelTransform, cameraPosition, projectionParams, touchHandler);
        zoom = 1.2f;
    }

    @Override
    public void stop() {
        super.stop();
        setAutoTravel(false);
    }

    /**
     * Pans the camera centre from side to side within the range that drag and fling use.
     */
    @Override
    public void setAutoTravel(boolean enabled) {
        if (travelTimer != null) {
            travelTimer.cancel();
            travelTimer = null;
        }
        if (enabled) {
            travelTimer = new Timer();
            travelTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    LookAt camera = getCameraParams();
                    float x = camera.centerX + travelStep;
                    if (x >= engine.getZoomScale() || x <= engine.getMinZoom()) {
                        travelStep = -travelStep;
                    }
                    camera.centerX = Math.max(engine.getMinZoom(), Math.min(engine.getZoomScale(), x));
                }
            }, 0, 10);
        }
    }

    @Override
    public SphereScene clone() {
        return new SphereScene(engine, viewParams.clone(), cameraParams.clone(),
                frustumParams.clone(), touchController);
    }

    public static SphereScene create(final FisheyeController control, Context context, int width, int height) {
        // Same dome, camera and frustum as the first horizontal scene, so the transition between
        // the two only zooms the viewport.
        Scene dome = HorizontalDomeScene.create(control, context, width, height);
        GestureHandler touchController = new FlingSceneHandler(control, context, width, height);
        return new SphereScene(control, dome.getViewParams(), dome.getCameraParams(),
                dome.getFrustumParams(), touchController);
    }

    @Override
    public String getSceneName() {
        // FisheyeController.selectScene sets DOME_HOR_NORMAL for this name.
        return "DomeSceneHorizontal2";
    }
}
