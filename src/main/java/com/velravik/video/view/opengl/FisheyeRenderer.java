/*
 * Bridges the app's renderer interface to the fisheye engine in app.fisheye.render2. The
 * constructor creates the engine for one GLSurfaceView, routes the view's touch events to it and
 * registers this object as its completion callback. GL lifecycle calls, projection, cut radius,
 * camera type and configuration are forwarded directly. Decoded video arrives through either frame
 * update overload as separate Y, U and V planes and is fed to the engine. A screenshot request
 * hands the root path to the engine's setConfigText, and the engine's onComplete path is passed to
 * the callback set by setScreenShotCallback.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import app.fisheye.render2.FisheyeRenderer.CameraType;
import app.fisheye.render2.FisheyeRenderer.CompleteCallback;
import app.fisheye.render2.FisheyeRenderer.InputSource;
import app.fisheye.render2.FisheyeRenderer.Projection;
import app.fisheye.render2.FisheyeRenderer.RenderConfig;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.video.sdk.helper.ScreenShotHelper;
import com.velravik.video.sdk.player.ShowMode;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Delegates rendering, touch handling and fisheye configuration to the fisheye engine bound to one
 * GLSurfaceView, and receives screenshot completion through CompleteCallback.
 */
public class FisheyeRenderer implements VelravikRenderer, CompleteCallback {

    /**
     * This field is fully qualified because this class shares the simple name FisheyeRenderer with
     * the engine class. The GL callbacks, both frame updates and screenShot check it for null; the
     * other forwarding methods assume init has set it.
     */
    private app.fisheye.render2.FisheyeRenderer mRenderer;

    private GLSurfaceView mGlView;
    private ScreenShotHelper.OnScreenshotCallback mScreenShotCallback;
    private String mScreenShotPath;

    public FisheyeRenderer(GLSurfaceView view){
        mGlView = view;
        // init is protected and is called from the constructor, so an override in a subclass runs
        // before that subclass's own field initialisers.
        init(mGlView);
    }

    @Override
    public void destory() {
        mRenderer.release();
    }

    @Override
    public String getCurrConfigText() {
        return mRenderer.getCurrConfigText();
    }

    @Override
    public int getCutRadiusPx() {
        return mRenderer.getCutRadiusPx();
    }

    @Override
    public Projection getFishEyeOrientation() {
        return mRenderer.getProjection();
    }


    @Override
    public Surface getSurface() {
        return mRenderer.getSurface();
    }

    protected void init(GLSurfaceView view) {
        mRenderer = app.fisheye.render2.FisheyeRenderer.create(view);
        // This listener replaces any touch listener already on the view, and the engine's return
        // value decides whether the view consumes the event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mRenderer.onTouch(motionEvent);
            }
        });
        // Registering here is what lets onComplete receive screenshot results from the engine.
        mRenderer.setCallback(this);
    }

    @Override
    public void onComplete(String filePath) {
        // If no screenshot callback has been set, the completed file path is silently dropped.
        if(mScreenShotCallback != null)
            mScreenShotCallback.onScreenShot(filePath);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if(mRenderer != null)
            mRenderer.onDrawFrame(gl);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if(mRenderer != null)
            mRenderer.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if(mRenderer != null)
            mRenderer.onSurfaceCreated(gl, config);
    }

    @Override
    public void setCameraType(CameraType type) {
        mRenderer.setCameraType(type);
    }

    @Override
    public void setCutRadiusPx(int radiusPx) {
        mRenderer.setCutRadiusPx(radiusPx);
    }

    @Override
    public void setFishEyeOrientation(Projection p) {
        mRenderer.setProjection(p);
    }



    @Override
    public void setScreenShotCallback(ScreenShotHelper.OnScreenshotCallback callback) {
        mScreenShotCallback = callback;
    }

    @Override
    public void screenShot(String rootPath, boolean needScreenshot, boolean needTextConfigure) {
        if(mRenderer == null)
            return;

        mScreenShotPath = rootPath;
        // needScreenshot and needTextConfigure are not consulted; every call passes rootPath to
        // the engine's setConfigText.
        mRenderer.setConfigText(rootPath);
    }


    @Override
    public void setFishConfigure(InputSource source, RenderConfig config) {
        // This calls the engine's start with the given source and config; the text overload below
        // calls startFromText instead.
        mRenderer.start(source, config);
    }

    @Override
    public void setFishConfigure(InputSource source, String textConfig) {
        mRenderer.startFromText(source, textConfig);
    }


    /**
     * These plane buffers are reused across frames and reallocated only when the frame size
     * changes, so video of a steady size allocates nothing per frame.
     */
    byte[] yPlane = null;
    byte[] uPlane = null;
    byte[] vPlane = null;
    @Override
    public void update(ByteBuffer frame, int w, int h) {

        if (null == mRenderer) {
            return;
        }

        // The layout is I420 with Y at w*h and U and V at w*h/4 each. For 1280x720, len is 921600
        // and each chroma plane is 230400, so 1382400 bytes are read. The frame must have that
        // many bytes remaining, otherwise ByteBuffer.get throws BufferUnderflowException.
        int len = w * h;

        if (null == yPlane || yPlane.length != len) {
            yPlane = new byte[len];
        }

        if (null == uPlane || uPlane.length != (len / 4)) {
            uPlane = new byte[len / 4];
        }

        if (null == vPlane || vPlane.length != (len / 4)) {
            vPlane = new byte[len / 4];
        }

        // Each get advances the buffer's position, so the reads must stay in Y, U, V order.
        // Afterwards the position sits just past the V plane.
        frame.get(yPlane, 0, yPlane.length);
        frame.get(uPlane, 0, uPlane.length);
        frame.get(vPlane, 0, vPlane.length);


        mRenderer.feedFrame(yPlane, uPlane, vPlane, w, h);
    }

    @Override
    public void update(byte[] y_plane, byte[] u_plane, byte[] v_plane, int w, int h, int width, int height) {
        // w and h are ignored here; width and height are passed to the engine as the frame size.
        if(mRenderer != null)
            mRenderer.feedFrame(y_plane, u_plane, v_plane, width, height);
    }


    /**
     * No pan or zoom state is kept, so bounds and translation are always 0. The gesture methods
     * below do nothing because touches go straight to the engine through the listener set in init.
     */
    @Override
    public float getBoundY() {
        return 0;
    }

    @Override
    public float getBoundX() {
        return 0;
    }

    @Override
    public int getTransX() {
        return 0;
    }

    @Override
    public int getTransY() {
        return 0;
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


    /**
     * Device type, show mode, the stop flags, resize, forced render and cache clearing have no
     * effect on this renderer.
     */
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

    @Override
    public void update(int width, int height) {

    }

    @Override
    public void forceRender() {

    }

    @Override
    public void clearGlCache(boolean clear) {

    }
}
