/*
 * Scene named SCENE1, whose automatic travel runs through a main-thread Handler. Enabling it posts
 * message 123, and the handler asks the shared controller for a scene ValueAnimator and starts it.
 * The create factory builds a uniformly scaled model and attaches a PinchZoomGesture.
 */
package app.fisheye.scene;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.camera.compose.CompositeTransform;
import app.camera.compose.TransformChain;
import app.camera.controller.FisheyeController;
import app.fisheye.gesture.GestureHandler;
import app.fisheye.gesture.PinchZoomGesture;
import app.camera.matrix.Projection;
import app.camera.matrix.LookAt;
import app.camera.matrix.ModelTransform;

/**
 * 带动画的场景
 */
public class AnimatedScene extends Scene {

    private Handler pulseHandler;

    public AnimatedScene(final FisheyeController control, ModelTransform modelTransform,
                         LookAt cameraPosition, Projection projectionParams, GestureHandler touchHandler) {
        super(control, modelTransform, cameraPosition, projectionParams, touchHandler);
        // Bound to the main looper, so the animator is created and started on the main thread
        // whichever thread calls setAutoTravel.
        pulseHandler = new AnimationHandler(Looper.getMainLooper());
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
    }

    @Override
    public void setAutoTravel(boolean enabled) {
        if (enabled) {
            if (pulseHandler != null) {
                pulseHandler.sendEmptyMessageDelayed(123, 0);
            }
        } else {
            if (pulseHandler != null) {
                // Disabling removes only a message not yet handled; an animator already started is
                // not stopped here.
                pulseHandler.removeMessages(123);
            }
        }
    }

    @Override
    public AnimatedScene clone() {
        // Copies model, camera and projection parameters through their clone methods, but shares
        // the controller and gesture handler with the original.
        return new AnimatedScene(engine, viewParams.clone(), cameraParams.clone(),
                frustumParams.clone(), touchController);
    }

    public static AnimatedScene create(final FisheyeController control, Context context, int width, int height) {
        // The float cast prevents integer division. A portrait 1080x1920 surface gives ratio
        // 0.5625, so the scale on every axis is 0.52 × 0.5625 ≈ 0.29; a landscape surface keeps
        // 0.52.
        float ratio = (float) width / height;

        Projection frustumParams = new Projection(-ratio, ratio, -1, 1, 1, 1000);

        final float zoomFactor = 1.0f;
        LookAt cameraPosition = new LookAt(0.0f, zoomFactor, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f);
        ModelTransform modelTransform = new ModelTransform();
        float multiplier = width < height ? ratio : zoomFactor;
        modelTransform.scaleX = modelTransform.scaleY = modelTransform.scaleZ = .52f * multiplier;
        GestureHandler touchController = new PinchZoomGesture(control, context, width, height);
        return new AnimatedScene(control, modelTransform, cameraPosition, frustumParams, touchController);
    }

    private class AnimationHandler extends Handler {

        public AnimationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ValueAnimator animator = engine.animateScenes();
            // animateScenes may return null, in which case nothing starts.
            if (animator != null) {
                animator.start();
            }
        }
    }

    @Override
    public String getSceneName() {
        return "SCENE1";
    }
}
