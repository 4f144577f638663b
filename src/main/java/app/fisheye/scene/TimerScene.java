/*
 * Scene named SCENE2 that spins the model about Y on its own. setRotating runs a java.util.Timer
 * that lowers rotateY by 0.05 every 10 ms on the timer's thread, and stop or a false flag cancels
 * it. The factory tilts the model -135 about X and attaches a TiltGesture.
 */
package app.fisheye.scene;

import android.content.Context;

import app.camera.compose.CompositeTransform;
import app.camera.compose.TransformChain;
import app.camera.controller.FisheyeController;
import app.fisheye.gesture.GestureHandler;
import app.fisheye.gesture.TiltGesture;
import app.camera.matrix.Projection;
import app.camera.matrix.LookAt;
import app.camera.matrix.ModelTransform;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Scene that rotates the model at a fixed rate.
 *
 */
public class TimerScene extends Scene {

    /**
     * Prevents a second timer from starting while one is already running.
     */
    private boolean rotating;

    Timer rotationTimer;

    public TimerScene(final FisheyeController control, ModelTransform modelTransform,
                      LookAt cameraPosition, Projection projectionParams, GestureHandler touchHandler) {
        super(control, modelTransform, cameraPosition, projectionParams, touchHandler);
    }

    /**
     * Concatenates view parameters and provides final model view matrix
     * @return
     */
    @Override
    public TransformChain createViewMatrix() {
        TransformChain chain = new CompositeTransform();
        chain.setTransforms(viewParams, frustumParams, cameraParams);
        return chain;
    }

    @Override
    public void stop() {
        super.stop();
        rotating = false;
        if (rotationTimer != null) {
            rotationTimer.cancel();
        }
    }

    @Override
    public void setAutoTravel(boolean enabled) {
        // Starts rotating with no delay.
        setRotating(enabled, 0);
    }

    @Override
    public TimerScene clone() {
        // Clones the transform parameters but shares the controller and gesture handler.
        return new TimerScene(engine, viewParams.clone(), cameraParams.clone(),
                frustumParams.clone(), touchController);
    }

    /**
     * Starts or stops rotating the view at a fixed rate.
     * @param aFlag boolean
     * @param delay long
     */
    public void setRotating(boolean aFlag, long delay) {
        // Timer.scheduleAtFixedRate rejects a negative delay with IllegalArgumentException, so it
        // is clamped to 0.
        if (delay < 0) delay = 0; //ensure delayed or asap
        if (aFlag && !rotating) {
            rotating = true;
            if (rotationTimer != null) rotationTimer.cancel();
            // A cancelled Timer cannot schedule new tasks, so each start builds a fresh one.
            rotationTimer = new Timer();
            rotationTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // At 0.05 every 10 ms this is 5 units per second, written to the live
                    // ModelTransform from the timer thread.
                    getViewParams().rotateY -= 0.05f;
                }
            }, delay, 10);
        } else if (!aFlag) {
            // Stopping twice does no harm: the flag is cleared again, and cancelling an already
            // cancelled Timer has no effect.
            rotating = false;
            if (rotationTimer != null) rotationTimer.cancel();
        }
    }

    public static TimerScene create(final FisheyeController control, Context context, int width, int height) {
        float ratio = (float) width / height;

        Projection frustumParams = new Projection(-ratio, ratio, -1, 1, 1, 1000);

        final float zoomFactor = 4.1f;
        LookAt cameraPosition = new LookAt(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, zoomFactor, 0.0f, -1.0f, 0.0f);
        ModelTransform modelTransform = new ModelTransform();
        // Portrait surfaces get a fixed scale of 2.0, while landscape uses the aspect ratio, for
        // example about 1.78 at 1920x1080.
        float multiplier = width < height ? 2.0f : ratio;
        modelTransform.scaleX = modelTransform.scaleY = modelTransform.scaleZ = multiplier;
        modelTransform.rotateX = -135f;
        GestureHandler touchController = new TiltGesture(control, context, width, height);
        return new TimerScene(control, modelTransform, cameraPosition, frustumParams, touchController);
    }

    @Override
    public String getSceneName() {
        return "SCENE2";
    }

}
