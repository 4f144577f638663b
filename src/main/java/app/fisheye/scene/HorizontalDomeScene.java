/*
 * Scene named DomeSceneHorizontal1, the one DefaultFisheyeRenderer selects for DOME_HORIZONTAL.
 * Its factory picks the model scale from the surface aspect ratio and attaches a
 * PinchSceneHandler. Automatic travel posts message 892 to a main-looper handler that starts the
 * controller's horizontal scene animator.
 */
package app.fisheye.scene;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.camera.compose.CompositeTransform;
import app.camera.compose.TransformChain;
import app.camera.controller.FisheyeController;
import app.fisheye.gesture.GestureHandler;
import app.fisheye.gesture.PinchSceneHandler;
import app.camera.matrix.Projection;
import app.camera.matrix.LookAt;
import app.camera.matrix.ModelTransform;

/**
 * 横向展示场景
 */
public class HorizontalDomeScene extends Scene {

    private Handler travelHandler;

    public HorizontalDomeScene(final FisheyeController control, ModelTransform modelTransform,
                         LookAt cameraPosition, Projection projectionParams, GestureHandler touchHandler) {
        super(control, modelTransform, cameraPosition, projectionParams, touchHandler);
        // Main looper, so the horizontal animator starts on the main thread.
        travelHandler = new TravelHandler(Looper.getMainLooper());
    }

    public void updateAspectRatio(float aspectRatio) {
        double eyeHeight = engine.getScreenWidth() / engine.getScreenHeight();
        if (eyeHeight < 1.1) {
        } else if (eyeHeight == 1.1) {
        } else {
        }
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public TransformChain createViewMatrix() {
        CompositeTransform chain = new CompositeTransform();
        chain.setTransforms(viewParams, frustumParams, cameraParams);
        return chain;
    }

    @Override
    public Scene clone() {
        // Clones the transform parameters but shares the controller and gesture handler.
        return new HorizontalDomeScene(engine, viewParams.clone(), cameraParams.clone(),
                frustumParams.clone(), touchController);
    }

    @Override
    public void setAutoTravel(boolean enabled) {
        Log.e("DomeSceneHorizontal1", "autoTravel = " + enabled);
        // Enabling posts 892 for immediate handling; disabling removes any pending 892 before it
        // runs.
        if (enabled) {
            if (travelHandler != null) {
                travelHandler.sendEmptyMessageDelayed(892, 0);
            }
        } else {
            if (travelHandler != null) {
                travelHandler.removeMessages(892);
                travelHandler.sendEmptyMessage(566);
            }
        }
    }

    public static HorizontalDomeScene create(final FisheyeController control, Context context, int width, int height) {
        float ratio = (float) width / height;

        Projection frustumParams = new Projection(-ratio, ratio, -1, 1, 1, 1000);

        final float zoomFactor = 4.1f;
        // eyeZ is 4.1 divided by the aspect ratio, for example about 2.31 at 1920x1080.
        float eyeZ = zoomFactor / ratio;

        LookAt cameraPosition = new LookAt(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, zoomFactor, 0.0f, -1.0f, 0.0f);
        ModelTransform modelTransform = new ModelTransform();
        float ratio1 = (float)width / (float)height;
        float ratio2 = (float)height / (1.0f * width);
        // ratio2 > 1.2 already implies ratio1 < 1.2, so the first branch covers every surface
        // narrower than 1.2:1. A 1080x1080 surface (ratio 1.0) gets scales 1.9, 1.2, 1.8, while
        // 1920x1080 (about 1.78) gets the wider, flatter 2.6, 0.9, 2.5. Both branches rotate -90
        // about X and shift Y by -3.2.
        if (ratio1 < 1.2 || ratio2 > 1.2) {
            modelTransform.scaleX = 1.9f;
            modelTransform.scaleY = 1.2f;
            modelTransform.scaleZ = 1.8f;
            modelTransform.rotateX = -90f;
            modelTransform.translateY = -3.2f;
        } else {
            modelTransform.scaleX = 2.6f;
            modelTransform.scaleY = 0.9f;
            modelTransform.scaleZ = 2.5f;
            modelTransform.rotateX = -90f;
            modelTransform.translateY = -3.2f;

        }
        PinchSceneHandler touchController = new PinchSceneHandler(control, context, width, height);
        touchController.checkAspect();
        touchController.release();
        HorizontalDomeScene scene = new HorizontalDomeScene(control, modelTransform, cameraPosition, frustumParams, touchController);
        scene.updateAspectRatio(eyeZ);
        return scene;
    }

    @Override
    public String getSceneName() {
        return "DomeSceneHorizontal1";
    }

    private class TravelHandler extends Handler {

        public TravelHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 892) {
                engine.animateHorizontalScenes().start();
            }

        }
    }
}
