/*
 * Drives fisheye rendering on a GLSurfaceView. It owns three installers and picks one of them as
 * both the active drawer and the frame sink. It forwards GL surface callbacks, touches and YUV
 * frames to those installers and to a FisheyeController that holds the scenes. GL callbacks run
 * under Constant.LOCK. onSurfaceChanged initialises the controller and reapplies the stored
 * projection, and each onDrawFrame pushes the current scene's view matrix into the active
 * installer. start or startFromText chooses the installer by input source and applies an
 * underscore-separated config, while setConfigText arms a one-shot screenshot taken on the next
 * drawn frame.
 */
package app.fisheye.render2;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import app.camera.controller.FisheyeController;
import app.fisheye.gesture.GestureHandler;
import app.fisheye.render.YuvUploader;
import app.fisheye.scene.Scene;

import com.galvotra.fisheye.install.BallYuvInstaller;
import com.galvotra.fisheye.install.DomeMediaPlayerInstaller;
import com.galvotra.fisheye.install.DomeYuvInstaller;
import com.galvotra.fisheye.util.Constant;
import com.galvotra.fisheye.util.GlUtils;
import com.galvotra.fisheye.util.Logger;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class DefaultFisheyeRenderer extends FisheyeRenderer {

    // 缺省渲染
    private static final Projection DEFAULT_PROJECTION = Projection.DOME_VERTICAL;

    //YUV渲染器
    private DomeYuvInstaller domeYuvInstaller;
    //解码播放器
    private DomeMediaPlayerInstaller domeMediaPlayerInstaller;

    private BallYuvInstaller ballYuvInstaller;

    // current active projection type
    private Projection projection = DEFAULT_PROJECTION;
    // current active input source
    private InputSource sourceType = InputSource.REAL_TIME;

    /**
     * Size of the last frame passed to feedFrame. It stays zero until a frame arrives, and while
     * it is zero applyConfig uses the surface size instead.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * Last value given to setCutRadiusPx, so getCutRadiusPx answers without asking the installer.
     */
    private int cutRadiusPx = 0;

    // all managed objects
    private ArrayList<app.fisheye.render.FisheyeRenderer> installers = new ArrayList<>();

    // the objects used for rendering
    private app.fisheye.render.FisheyeRenderer activeInstaller;
    /**
     * Frame sink paired with activeInstaller; start and setSceneType always point both at the same
     * installer object.
     */
    private YuvUploader activeFeed;

    /**
     * Read by setSceneType; DOME here makes the constructor begin with the dome YUV installer.
     */
    private SceneType sceneType = SceneType.DOME;

   /**
    * One controller per renderer, shared with DomeYuvInstaller and consulted for the current
    * scene, viewport and dome mode.
    */
   private FisheyeController engine = FisheyeController.create();

    /**
     * Building the installers here sets activeInstaller and activeFeed to non-null before any GL
     * callback or start call.
     */
    public DefaultFisheyeRenderer(GLSurfaceView view) {
        super(view);
        // init objects
        initInstallers();

    }

    /**
     * Expects at least four underscore-separated digit fields: width, height, camera type value
     * and projection value; extra fields are ignored. For example "1920_1080_1_0" gives 1920x1080,
     * TYPE_100W and DOME_VERTICAL, while a projection field of 2 maps to null and is rejected.
     */
    private RenderConfig parseConfig(String text) throws IllegalArgumentException {
        final String split = "_";
        String[] args = text.split(split);

        if (!isValidConfig(text))
            throw new IllegalArgumentException("parse fisheye configure text failed , illegal configure string format! @" + text);

        int width = parseDigits(args[0]);
        int height = parseDigits(args[1]);
        CameraType cameraType = CameraType.fromValue(parseDigits(args[2]));
        Projection projection = Projection.fromValue(parseDigits(args[3]));

        if (cameraType == null || projection == null)
            throw new IllegalArgumentException("parse fisheye configure text failed , illegal configure string format at CameraType or DisplayScene! @" + text);

        return new RenderConfig(width, height, cameraType, projection);
    }

    /**
     * Integer.parseInt still throws NumberFormatException for a digits-only string too large for
     * an int; being an IllegalArgumentException, it is caught in startFromText like the other
     * parse failures.
     */
    private int parseDigits(String digits) throws IllegalArgumentException {
        if (!TextUtils.isDigitsOnly(digits))
            throw new IllegalArgumentException("parse fisheye configure text failed , illegal configure string format at text:" + digits + " !");

        return Integer.parseInt(digits);
    }

    /**
     * Runs once the GL surface exists and asks every installer, not just the active one, to
     * request a render.
     */
    private void notifyObjectsCreated() {
        if (installers == null || installers.isEmpty()) {
            Logger.log("onObjectsCreated no objects");
            return;
        }
        for (app.fisheye.render.FisheyeRenderer object: installers) {
            object.requestRender();
        }
    }

    private void applyConfig() {
        // fall back to the surface size while no frame has been fed yet
        int frameW = frameWidth != 0 ? frameWidth : (int) size.x;
        int frameH = frameHeight != 0 ? frameHeight : (int) size.y;
        // Passes surface size, frame size, the pending config text and the caller's callback to
        // GlUtils.saveScreenshot. For example, before any frame arrives on a 1080x1920 surface,
        // the frame size sent is also 1080x1920.
        GlUtils.saveScreenshot((int)size.x, (int)size.y, frameW, frameH, configText, callback);
    }

    /**
     * Returns false when there is no current scene or it has no gesture handler, leaving the event
     * unconsumed.
     */
    @Override
    public boolean onTouch(MotionEvent event) {
        Scene scene = engine.getCurrentScene();
        if (scene == null)
            return false;
        GestureHandler h = scene.getTouchController();
        if (h == null)
            return false;
        return h.onTouchEvent(event);
    }

    /**
     * Checks shape only: at least four fields, with the first four digits-only. Enum values are
     * checked later in parseConfig.
     */
    public boolean isValidConfig(String configText) {
        if (TextUtils.isEmpty(configText)) {
            return false;
        }
        final String split = "_";

        String[] args = configText.split(split);
        if (args.length < 4)
            return false;

        return TextUtils.isDigitsOnly(args[0])
                && TextUtils.isDigitsOnly(args[1])
                && TextUtils.isDigitsOnly(args[2])
                && TextUtils.isDigitsOnly(args[3]);
    }

    @Override
    public String getCurrConfigText() {
        // Drops everything from the last '0' of the active installer's scene name onward and
        // appends the projection value; a name with no '0' is kept whole. For example "AB0C" with
        // DOME_HORIZONTAL yields "AB1".
        String cTxt = activeInstaller.getSceneName();
        int index = cTxt.lastIndexOf("0");
        return (index != -1? cTxt.substring(0, index) : cTxt) + getProjection().getValue();
    }

    @Override
    public int getCutRadiusPx() {
        return cutRadiusPx;
    }

    @Override
    public Surface getSurface() {
        // A new Surface object is created on every call, wrapping the media player installer's
        // SurfaceTexture.
        return new Surface(domeMediaPlayerInstaller.getSurfaceTexture());
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The same lock guards onSurfaceChanged and onSurfaceCreated, so drawing cannot overlap
        // them.
        synchronized (Constant.LOCK) {
            super.onDrawFrame(gl);
            if (activeInstaller != null) {
                engine.applyViewport();
                activeInstaller.setFrame(engine.getDomeMode());
                if (engine.getCurrentScene() != null) {
                    activeInstaller.setMatrix(engine.getCurrentScene().createViewMatrix().toMatrix());
                }
                // configReady may be set from another thread by setConfigText; clearing it after
                // applyConfig makes each request yield one screenshot.
                if (configReady) {
                    applyConfig();
                    configReady = false;
                }
            } else {
                Logger.log("onDrawFrame mobject null");
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        synchronized (Constant.LOCK) {
            super.onSurfaceChanged(gl, width, height);
            Log.d("surfaceView", "fisheye onSurfaceChanged");

            // Order matters: super has stored size and set the viewport, installers now get the
            // new size, the controller is initialised, and only then is the stored projection
            // reapplied, since setProjection selects scenes inside the initialised controller.
            notifyObjectsChanged(width, height);
            engine.init(getAppContext(), width, height);
            setProjection(projection);
            engine.showSceneDelayed(6000L, engine.getCurrentScene().getSceneName());
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        synchronized (Constant.LOCK) {
            super.onSurfaceCreated(gl, config);
            Log.d("surfaceView", "fisheye onSurfaceCreated");
            // initial all objects
            notifyObjectsCreated();
        }
    }

    @Override
    public void setCameraType(CameraType cameraType) {
        // A null type is ignored; otherwise only the current active installer receives it.
        if (cameraType == null)
            return;
        activeInstaller.setFrameCallback(cameraType);
    }

    @Override
    public void setCutRadiusPx(int cutRadiusPx) {
        this.cutRadiusPx = cutRadiusPx;
        activeInstaller.setCutRadiusPx(this.cutRadiusPx);
    }

    /**
     * Fills installers in a fixed order: dome YUV, media player, ball YUV. clear() stops a
     * repeated call from duplicating entries.
     */
    private void initInstallers() {
        domeYuvInstaller = new DomeYuvInstaller(engine);
        ballYuvInstaller = new BallYuvInstaller();
        domeMediaPlayerInstaller = new DomeMediaPlayerInstaller();
        installers.clear();
        installers.add(domeYuvInstaller);
        installers.add(domeMediaPlayerInstaller);
        installers.add(ballYuvInstaller);

        setSceneType(sceneType);
    }

    @Override
    public void feedFrame(byte[] uByte, byte[] vByte, byte[] yByte, int width, int height) {
        // Frames are dropped while no feed is active. The frame size is recorded after the upload
        // so that applyConfig sees the last fed size.
        if (activeFeed != null) {
            if (activeInstaller != null) {
                activeInstaller.setFrame(engine.getDomeMode());
            }
            activeFeed.uploadYuvPlanes(uByte, vByte, yByte, width, height);
            frameWidth = width;
            frameHeight = height;
        }
    }

    @Override
    public void start(InputSource sourceType, RenderConfig renderConfig) {
        this.sourceType = sourceType;
        // REAL_TIME selects the dome YUV installer and FILE selects the media player installer,
        // replacing any earlier setSceneType choice. With a null renderConfig only the installer
        // switch and the viewport restore happen.
        if (this.sourceType == InputSource.REAL_TIME) {
            activeInstaller = domeYuvInstaller;
            activeFeed = domeYuvInstaller;
        } else if (this.sourceType == InputSource.FILE) {
            activeInstaller = domeMediaPlayerInstaller;
            activeFeed = domeMediaPlayerInstaller;
        }
        if (renderConfig != null) {
            activeInstaller.setViewSize(renderConfig.getWidth(), renderConfig.getHeight());
            activeInstaller.setFrameCallback(renderConfig.getCameraType());
            setProjection(renderConfig.getProjection());
        }
        engine.restoreViewport();
    }



    @Override
    public Projection getProjection() {
        return projection;
    }

    @Override
    public void startFromText(InputSource sourceType, String config) {
        // Parse errors are printed and swallowed, so a bad string leaves the renderer unchanged
        // and start is never called.
        try {
            RenderConfig r = parseConfig(config);
            start(sourceType, r);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        engine.release();
        Constant.nativeFreeCache();
    }

    /**
     * DOME maps to the dome YUV installer and BALL to the ball YUV installer; whichever of
     * setSceneType and start runs last decides which one draws.
     */
    public void setSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
        switch (this.sceneType) {
            case DOME:
                activeInstaller = domeYuvInstaller;
                activeFeed = domeYuvInstaller;
                break;
            case BALL:
                activeInstaller = ballYuvInstaller;
                activeFeed = ballYuvInstaller;
                break;
        }
    }

    @Override
    public void setProjection(Projection projection) {
        // Hides the current scene, then selects the scene for the projection and shows it after
        // 6000 ms. It restores the viewport and stores the value so onSurfaceChanged can reapply
        // it. The names match AnimatedScene and HorizontalDomeScene getSceneName. BALL has no
        // case, so it only hides the current scene.
        if (engine.getCurrentScene() != null)
            engine.hideScene(engine.getCurrentScene().getSceneName());

        switch (projection) {
            case DOME_VERTICAL: {
                // transform to vertical dome pattern
                engine.selectScene("SCENE1");
                engine.showSceneDelayed(6000L, "SCENE1");
                break;
            }
            case DOME_HORIZONTAL: {
                // transform to horizontal dome pattern
                engine.selectScene("DomeSceneHorizontal1");
                engine.showSceneDelayed(6000L, "DomeSceneHorizontal1");
                break;
            }
        }
        engine.restoreViewport();
        this.projection = projection;
    }

    /**
     * Gives every installer the new surface width and height through setOffset.
     */
    private void notifyObjectsChanged(int width, int height) {
        if (installers == null || installers.isEmpty()) {
            Logger.log("onObjectsChanged no objects");
            return;
        }
        for (app.fisheye.render.FisheyeRenderer object: installers) {
            object.setOffset(width, height);
        }
    }
}
