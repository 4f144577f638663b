/*
 * Wraps a PanoramaRender built from the view's context and, once bindGlSurfaceView is called,
 * installs that render's own EGL context factory and surface renderer on the GLSurfaceView. The
 * view's GL callbacks then go to those inner objects rather than to this class. Callers that need
 * to drive the panorama use getEapilRenderer.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import app.fisheye.render2.FisheyeRenderer;
import app.fisheye.render2.FisheyeRenderer.CameraType;
import app.fisheye.render2.FisheyeRenderer.Projection;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.video.sdk.helper.ScreenShotHelper;
import com.velravik.video.sdk.player.ShowMode;
import com.eapil.lib.PanoramaRender;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Adapter that satisfies VelravikRenderer while all drawing is done by the wrapped PanoramaRender instance;
 * every interface method below is an empty body or returns null/0.
 */
public class EapilRenderer implements VelravikRenderer {
    /**
     * The only state. It is created once in the constructor and never replaced, so
     * getEapilRenderer always returns the same instance.
     */
    private PanoramaRender mRender;

    public EapilRenderer(GLSurfaceView glSurfaceView) {
        // Only the view's context is used here. The view is neither kept nor bound, so nothing
        // renders until bindGlSurfaceView is called.
        mRender = new PanoramaRender(glSurfaceView.getContext());
    }

    public void bindGlSurfaceView(GLSurfaceView glSurfaceView) {
        // GLSurfaceView requires setEGLContextFactory before setRenderer and allows setRenderer
        // only once per view, so this order must hold and the method can succeed at most once per
        // view.
        glSurfaceView.setEGLContextFactory(mRender.new ContextFactory());
        glSurfaceView.setRenderer(mRender.new SurfaceRenderer());
    }

    /**
     * This is the only way to reach the panorama engine, since none of the interface methods below
     * touch mRender.
     */
    public PanoramaRender getEapilRenderer() {
        return mRender;
    }

    /**
     * GLSurfaceView calls the renderer installed by bindGlSurfaceView, not this object. These
     * three GL callbacks therefore run only if some caller sets this object as a renderer itself,
     * and even then they draw nothing.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
    }

    @Override
    public void setCameraType(CameraType cameraType) {
    }

    @Override
    public void setFishEyeOrientation(Projection projection) {
    }

    @Override
    public String getCurrConfigText() {
        return null;
    }

    @Override
    public void setCutRadiusPx(int radius) {

    }


    @Override
    public int getCutRadiusPx() {
        return 0;
    }


    @Override
    public void setScreenShotCallback(ScreenShotHelper.OnScreenshotCallback callback) {

    }

    @Override
    public void screenShot(String rootPath, boolean needScreenshot, boolean needTextConfigure) {

    }

    @Override
    public void setFishConfigure(FisheyeRenderer.InputSource source, FisheyeRenderer.RenderConfig config) {

    }

    @Override
    public void setFishConfigure(FisheyeRenderer.InputSource source, String textConfig) {

    }


    @Override
    public void changeRenderRoundTo(float roundByX, float roundByY) {

    }

    @Override
    public void changeRenderBoundBy(float moveX, float moveY) {

    }

    @Override
    public void changeRenderSize(float pinchRatio, float gestureCenterX, float gestureCenterY, float gestureSize) {


    }

    @Override
    public int getTransY() {
        return 0;
    }

    @Override
    public int getTransX() {
        return 0;
    }


    @Override
    public float getBoundY() {
        return 0;
    }

    @Override
    public float getBoundX() {
        return 0;
    }


    /**
     * Frames passed to either update overload are discarded here, so video has to be given to the
     * PanoramaRender obtained from getEapilRenderer.
     */
    @Override
    public void update(ByteBuffer frame, int w, int h) {

    }

    @Override
    public void update(byte[] y_plane, byte[] u_plane, byte[] v_plane, int w, int h, int width, int height) {

    }

    @Override
    public Projection getFishEyeOrientation() {
        return null;
    }

    @Override
    public void setDeviceType(DeviceType type) {

    }

    @Override
    public void setShowMode(ShowMode type) {

    }

    @Override
    public void stopDisplay(boolean stopDisplay) {

    }

    @Override
    public void stopRenderData(boolean stopRenderData) {

    }

    /**
     * Nothing is released here; mRender stays alive as long as anything holds a reference to it.
     */
    @Override
    public void destory() {

    }

    @Override
    public void update(int width, int height) {

    }

    @Override
    public Surface getSurface() {
        // No decoder output Surface is offered, so a caller asking this renderer for one receives
        // null.
        return null;
    }

    @Override
    public void forceRender() {

    }

    @Override
    public void clearGlCache(boolean clear) {

    }


}
