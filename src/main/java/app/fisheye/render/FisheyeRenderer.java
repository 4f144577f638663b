/*
 * Contract for a renderer tied to a named scene. Callers set offset, view size, cut radius,
 * matrix, camera type and dome mode, then request a render.
 */
package app.fisheye.render;

import app.fisheye.render2.FisheyeRenderer.CameraType;
import app.fisheye.scene.DomeMode;

public interface FisheyeRenderer {
    String getSceneName();
    void setOffset(int xOffset, int yOffset);
    void setFrameCallback(CameraType cameraType);
    void setFrame(DomeMode domeMode);
    void setMatrix(float[] matrix);
    void setViewSize(int width, int height);
    void setCutRadiusPx(int cutRadiusPx);
    void requestRender();
}
