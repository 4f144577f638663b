/*
 * Defines the renderer contract on top of GLSurfaceView.Renderer. It provides a create factory
 * returning DefaultFisheyeRenderer, the enums and RenderConfig holder that describe a session, and
 * the abstract control methods. The base class does the shared GL work: clear colour, face
 * culling, viewport setup and recording the surface size. Subclasses call it through super before
 * their own logic. It also holds the screenshot request: setConfigText stores text and raises
 * configReady, which the subclass consumes on the GL thread with the stored CompleteCallback.
 */
package app.fisheye.render2;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;

import com.galvotra.fisheye.util.GlUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 渲染类定义
 *
 */
public abstract class FisheyeRenderer implements GLSurfaceView.Renderer {

    /**
     * Surface width and height from the latest onSurfaceChanged; null before the first one.
     */
    protected PointF size;
    private Context appContext;
    /**
     * Volatile because setConfigText sets it on the caller's thread while the GL thread reads and
     * clears it.
     */
    protected volatile boolean configReady;
    protected String configText;

    protected CompleteCallback callback;

    static {
        // Loads the native library when the class is first initialised, before any instance
        // exists.
        System.loadLibrary("fisheye");
    }

    /**
     * obtain an instance of this object from FisheyeRenderer.create
     */
    protected FisheyeRenderer(GLSurfaceView view) {
        // Stored application context, returned by getAppContext and passed to the controller's
        // init on surface change.
        appContext = view.getContext().getApplicationContext();
        GlUtils.useGles2Context(view);
        // Must run before the view's setRenderer call, because GLSurfaceView requires the client
        // version to be set first.
        view.setEGLContextClientVersion(2);
    }

    /**
     * Creates the default renderer for the given view.
     */
    public static FisheyeRenderer create(GLSurfaceView view) {
        return new DefaultFisheyeRenderer(view);
    }

    /**
     * enum all support renderer
     */
    public enum SceneType {
        DOME,
        BALL
    }

    /**
     * input source type
     */
    public enum InputSource {
        REAL_TIME(0),
        FILE(1);

        InputSource(int value) {
        }
    }

    /**
     * camera type
     */
    public enum CameraType {
        TYPE_AUTO(0),
        TYPE_100W(1),
        TYPE_130W(2);

        private final int value;

        CameraType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps 0, 1 and 2 to the constants and anything else to null, which parseConfig treats as
         * an invalid string.
         */
        public static CameraType fromValue(int value) {
            if (value == 0)
                return TYPE_AUTO;
            if (value == 1)
                return TYPE_100W;
            if (value == 2)
                return TYPE_130W;
            return null;
        }
    }

    /**
     * renderer config
     */
    public static class RenderConfig {
        int width;
        int height;
        CameraType cameraType;
        Projection projection;

        public RenderConfig(int width, int height, CameraType cameraType, Projection projection) {
            this.width = width;
            this.height = height;
            this.cameraType = cameraType;
            this.projection = projection;
        }

        public CameraType getCameraType() {
            return cameraType;
        }

        public Projection getProjection() {
            return projection;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * support display scene (fixed field of view parameters)
     */
    public enum Projection {
        DOME_VERTICAL(0),
        DOME_HORIZONTAL(1),
        BALL(2);

        private final int value;

        Projection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only 0 and 1 are mapped; 2 (BALL) and any other value return null, so a text config
         * cannot select BALL.
         */
        public static Projection fromValue(int value) {
            if (value == 0)
                return DOME_VERTICAL;
            if (value == 1)
                return DOME_HORIZONTAL;
            return null;
        }
    }

    /**
     * completed callback
     */
    public interface CompleteCallback {
        void onComplete(String fileName);
    }

    public Context getAppContext() {
        return appContext;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport covers the whole surface; a 1080x1920 surface sets (0, 0, 1080, 1920).
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        size = new PointF(width, height);
    }

    /**
     * enable cull face
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Set the background clear color to black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        //开启背面剪裁
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        //顺时针为正面
        GLES20.glFrontFace(GLES20.GL_CW);
    }

    /**
     * configText is written before the volatile flag, so a thread that sees configReady true also
     * sees the new text.
     */
    public void setConfigText(String configText) {
        this.configText = configText;
        configReady = true;
    }

    /**
     * Handed to GlUtils.saveScreenshot when the next pending config is applied.
     */
    public void setCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    public abstract void startFromText(InputSource sourceType, String config);

    /**
     * 释放资源
     * release all resource
     */
    public abstract void release();

    /**
     * 开始渲染
     * @param sourceType
     * @param renderConfig 可为null, 为null时不应用配置
     *                     may be null, then no config is applied
     */
    public abstract void start(InputSource sourceType, RenderConfig renderConfig);

    /**
     * 进行投影类型的切换
     * switch projection type
     * @param projection
     */
    public abstract void setProjection(Projection projection);

    public abstract void feedFrame(byte[] uByte, byte[] vByte, byte[] yByte, int width, int height);

    public abstract boolean onTouch(MotionEvent event);

    public abstract Projection getProjection();

    public abstract Surface getSurface();

    public abstract String getCurrConfigText();

    public abstract int getCutRadiusPx();

    public abstract void setCameraType(CameraType cameraType);

    public abstract void setCutRadiusPx(int radiusPx);

}
