/*
 * Keeps a GL view filled with opaque black. The clear colour is set when the surface is created,
 * the viewport follows each size change, and each frame only clears the colour buffer, so no frame
 * or fisheye setting ever reaches the screen. forceRender is the one call that acts on the held
 * view; the rest of the renderer contract is accepted and ignored, with getters answering null or
 * zero.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import app.fisheye.render2.FisheyeRenderer.CameraType;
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
 * Renderer of a window's GL view in NORMAL mode. Normal video is drawn on the window's TextureView
 * (NormalRenderHelper), so this view is only kept black, redrawn on request; the fisheye and
 * bound calls have nothing to act on.
 */
public class VelravikNormalRenderer implements VelravikRenderer {

    /**
     * Held only so forceRender can ask it for a redraw; the GL callbacks never touch it.
     */
    private GLSurfaceView mGlView;

    public VelravikNormalRenderer(GLSurfaceView glSurfaceView) {
        mGlView = glSurfaceView;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Runs on the GL thread with each new surface, which comes with a new GL context, so the
        // colour is set again every time; GL's default clear colour would be transparent black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // Keeps the viewport at the full surface, from (0, 0) to width by height.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // The whole frame: one clear to the colour set in onSurfaceCreated.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void forceRender() {
        // May be called from any thread; it queues one more onDrawFrame on the view's GL thread.
        mGlView.requestRender();
    }

    @Override
    public void setCameraType(CameraType cameraType) {
    }

    @Override
    public void setFishEyeOrientation(Projection projection) {
    }

    @Override
    public Projection getFishEyeOrientation() {
        // There is no projection in this mode, so callers get null and must allow for it.
        return null;
    }

    @Override
    public String getCurrConfigText() {
        // Null here, not an empty string.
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
    public void setFishConfigure(InputSource source, RenderConfig config) {
    }

    @Override
    public void setFishConfigure(InputSource source, String textConfig) {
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
    public int getTransX() {
        return 0;
    }

    @Override
    public int getTransY() {
        return 0;
    }

    @Override
    public float getBoundX() {
        return 0;
    }

    @Override
    public float getBoundY() {
        return 0;
    }

    @Override
    public void update(ByteBuffer frame, int w, int h) {
    }

    @Override
    public void update(byte[] y_plane, byte[] u_plane, byte[] v_plane, int w, int h, int width, int height) {
    }

    @Override
    public void update(int width, int height) {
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

    @Override
    public void destory() {
    }

    @Override
    public Surface getSurface() {
        // Normal mode offers no Surface, so callers get null.
        return null;
    }

    @Override
    public void clearGlCache(boolean clear) {
    }
}
