/*
 * Stand-in for the panorama renderer of the EAPIL SDK (com.eapil.lib, not served). A renderer is
 * not rebuilt: the view gets a working EGL context factory and a renderer that keeps the surface
 * black, and the view, frame and template calls only let the code run.
 */
package com.eapil.lib;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class PanoramaRender {

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    public PanoramaRender(Context context) {
    }

    public class ContextFactory implements GLSurfaceView.EGLContextFactory {
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            int[] attributes = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributes);
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    public class SurfaceRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }

    public void init() {
    }

    public void release() {
    }

    public void touchDown(int x, int y) {
    }

    public void touchMove(int x, int y) {
    }

    public void touchUp() {
    }

    public void zoom(short scale) {
    }

    public void showBall() {
    }

    public void showVR() {
    }

    public void showPlanet() {
    }

    public void showWideScreen() {
    }

    public void adjustBallView(float x, float y, float z) {
    }

    public void rotateVR(float degreeX, float degreeY, float degreeZ) {
    }

    public void setOrientation(float pitch, float yaw, float roll) {
    }

    /**
     * The frame bytes are dropped here, so updateFrame never changes what the surface shows.
     */
    public void updateFrame(byte[] data, int width, int height) {
    }

    public void loadPicture(byte[] data, int width, int height) {
    }

    public void setTemplate(String title, String template) {
    }

    /**
     * No file is written and no PanoramaCallback is told of a save, though the callback declares
     * onSaveFileSuccess.
     */
    public void screenShot(String filePath, boolean isSD) {
    }
}
