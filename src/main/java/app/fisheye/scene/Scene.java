/*
 * Abstract base for one view of the fisheye model, holding a model transform, camera placement,
 * projection, gesture handler and the shared controller. DefaultFisheyeRenderer calls
 * createViewMatrix on every frame to combine these parameters. Subclasses add automatic travel and
 * their own factory. saveSnapshot and restoreSnapshot let the three parameter sets be rolled back.
 */
package app.fisheye.scene;

import android.os.HandlerThread;

import app.camera.compose.CompositeTransform;
import app.camera.compose.TransformChain;
import app.camera.controller.FisheyeController;
import app.fisheye.gesture.GestureHandler;
import app.camera.matrix.Projection;
import app.camera.matrix.LookAt;
import app.camera.matrix.ModelTransform;

/**
 * 场景容器
 *
 */
public abstract class Scene {

    protected ModelTransform viewParams;
    protected LookAt cameraParams;
    protected Projection frustumParams;
    protected final FisheyeController engine;
    protected GestureHandler touchController;
    /**
     * Copy made by saveSnapshot; null until that is first called.
     */
    private Scene snapshot;

    /**
     * No method here changes it, so it stays 1.0 unless a subclass writes it.
     */
    protected float zoom = 1.0f;
    /**
     * Never created in this class; stop quits it only if a subclass has set it.
     */
    protected HandlerThread thread;

    public Scene(final FisheyeController engine, ModelTransform modelTransform,
            LookAt cameraPosition, Projection projectionParams,
            GestureHandler touchHandler) {

        this.engine = engine;
        viewParams = modelTransform;
        cameraParams = cameraPosition;
        frustumParams = projectionParams;
        touchController = touchHandler;
    }

    /** Updates root transform parameters, like rotation, translation      */
    public void setViewParams(ModelTransform modelTransform) {
        // Stores the passed object itself, so later changes the caller makes to it affect this
        // scene.
        viewParams = modelTransform;
    }

    /** Quits the scene thread, if any                                              */
    public void stop() {
        if (thread != null) {
            thread.quit();
        }
    }

    /** Controller providing gesture handling        */
    public GestureHandler getTouchController() {
        return touchController;
    }

    /** Matrix properties                       */
    public ModelTransform getViewParams() {
        return viewParams;
    }

    public Projection getFrustumParams() {
        return frustumParams;
    }

    public LookAt getCameraParams() {
        return cameraParams;
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Save snapshot.
     */
    public void saveSnapshot(){
        // Goes through the subclass clone, so the snapshot holds cloned parameters and the same
        // gesture handler.
        this.snapshot = this.clone();
    }

    /**
     * Recover snapshot.
     */
    public void restoreSnapshot(){
        // Does nothing if no snapshot exists. Cloning again on restore keeps the snapshot
        // untouched, so it can be restored repeatedly; the gesture handler is not restored.
        if (snapshot == null) {
            return;
        }
        this.viewParams = snapshot.viewParams.clone();
        this.cameraParams = snapshot.cameraParams.clone();
        this.frustumParams = snapshot.frustumParams.clone();
    }

    /**
     * Change camera params.
     * @param cameraParams
     */
    public void setCameraParams(LookAt cameraParams) {
        this.cameraParams = cameraParams;
    }

    /**
     * Change fustum params.
     * @param frustumParams
     */
    public void setFrustumParams(Projection frustumParams){
        this.frustumParams = frustumParams;
    }

    /** Concatenates view parameters and provides final model view matrix             */
    public TransformChain createViewMatrix() {
        // Builds a new chain on every call, so callers get the current parameters combined in
        // model, projection, camera order.
        TransformChain t = new CompositeTransform();
        t.setTransforms(viewParams, frustumParams, cameraParams);
        return t;
    }

    /**
     * Starts or stops the automatic travel animation.
     * @param enabled
     */
    public abstract void setAutoTravel(boolean enabled);


    /**
     * Creates a copy of this scene.
     * @return
     */
    public abstract Scene clone();

    public abstract String getSceneName();
}
