package com.velravik.video.view.opengl;

/**
 * Told by VelravikGlSurfaceView when its surface is created, changed or destroyed.
 */
public interface GlSurfaceCallback {

    void surfaceCreated();

    void surfaceChanged(int width, int height);

    void surfaceDestroyed();
}
