/*
 * Joins GLSurfaceView.Renderer's create, change and draw callbacks with the calls a view makes on
 * its renderer: frame input, fisheye configuration, screenshots, render bounds and display
 * control. An implementation that has no use for a call may leave it empty, as
 * VelravikNormalRenderer does for everything but forceRender and the GL callbacks.
 */
package com.velravik.video.view.opengl;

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

/**
 * The renderer of a VelravikGlSurfaceView, one per show mode: frames, fisheye configuration,
 * screenshots and the render bounds.
 */
public interface VelravikRenderer extends GLSurfaceView.Renderer {

    void setCameraType(CameraType cameraType);

    void setFishEyeOrientation(Projection projection);

    /**
     * May return null; VelravikNormalRenderer always does.
     */
    Projection getFishEyeOrientation();

    String getCurrConfigText();

    void setCutRadiusPx(int radius);

    int getCutRadiusPx();

    void setScreenShotCallback(ScreenShotHelper.OnScreenshotCallback callback);

    void screenShot(String rootPath, boolean needScreenshot, boolean needTextConfigure);

    void setFishConfigure(InputSource source, RenderConfig config);

    void setFishConfigure(InputSource source, String textConfig);

    void changeRenderRoundTo(float roundByX, float roundByY);

    void changeRenderBoundBy(float moveX, float moveY);

    void changeRenderSize(float pinchRatio, float gestureCenterX, float gestureCenterY, float gestureSize);

    int getTransX();

    int getTransY();

    float getBoundX();

    float getBoundY();

    /**
     * Three overloads take a frame in different forms: one buffer, separate Y, U and V planes, or
     * only a size.
     */
    void update(ByteBuffer frame, int w, int h);

    void update(byte[] y_plane, byte[] u_plane, byte[] v_plane, int w, int h, int width, int height);

    void update(int width, int height);

    void setDeviceType(DeviceType type);

    void setShowMode(ShowMode type);

    void stopDisplay(boolean stopDisplay);

    void stopRenderData(boolean stopRenderData);

    void destory();

    /**
     * May be null, as in VelravikNormalRenderer.
     */
    Surface getSurface();

    /**
     * Asks for a redraw instead of drawing directly; VelravikNormalRenderer passes this on to its
     * view's requestRender.
     */
    void forceRender();

    void clearGlCache(boolean clear);
}
