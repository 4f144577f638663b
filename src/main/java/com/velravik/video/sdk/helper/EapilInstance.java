/*
 * Wraps one panorama renderer from the Eapil library and gates every drawing call on its init
 * state. SDK authorization is static and shared by all instances, and hasInitSDK turns true only
 * from the onAuthSuccess callback. The per-instance renderer init runs lazily, only from setDevId
 * or renderPictureByPath. Until one of those runs, frames, mode, orientation and screenshot calls
 * are ignored, though renderMode still records the mode. setDevId and renderPictureByPath reapply
 * that stored mode after they load a template or picture, so a mode chosen early takes effect
 * then. destroy releases the renderer and clears the flag, so the next setDevId or picture load
 * inits again.
 */
package com.velravik.video.sdk.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DbDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.eapil.lib.EapilRenderSDK;
import com.eapil.lib.PanoramaCallback;
import com.eapil.lib.PanoramaRender;

import java.nio.ByteBuffer;

public class EapilInstance {

    /**
     * True from the lazy renderer init until destroy; every render call below checks it, so calls
     * made outside that window do nothing.
     */
    private boolean hasInit = false;

    /**
     * The display mode to reapply after a template or picture load; it starts as BALL.
     */
    private EapilRenderHelper.EapilMode mCurrentMode = EapilRenderHelper.EapilMode.BALL;
    private PanoramaRender mRender;
    private static final String TAG = EapilRenderHelper.class.getSimpleName();
    private static boolean hasInitSDK = false;

    public static boolean isHasInitSDK() {
        return hasInitSDK;
    }

    public static void setHasInitSDK(boolean hasInitSDK) {
        EapilInstance.hasInitSDK = hasInitSDK;
    }

    public EapilInstance() {
    }

    /**
     * Android requires the GL version and context factory to be set before setRenderer, which is
     * why the order is fixed here. Both the factory and the surface renderer are inner objects of
     * this same PanoramaRender, so drawing goes through mRender.
     */
    public EapilInstance(GLSurfaceView surfaceView) {
        initIfNotInitEapilSDK();
        mRender = new PanoramaRender(Velravik.get().getBuilder().getContext());
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setEGLContextFactory(mRender.new ContextFactory());
        surfaceView.setRenderer(mRender.new SurfaceRenderer());
    }

    /**
     * Uses the given renderer as is and changes no GLSurfaceView settings, unlike the one-argument
     * form.
     */
    public EapilInstance(GLSurfaceView surfaceView, PanoramaRender render) {
        initIfNotInitEapilSDK();
        mRender = render;
    }

    /**
     * Releases only an initialized renderer; clearing the flag lets a later setDevId or
     * renderPictureByPath call mRender.init() again.
     */
    public void destroy() {
        if (hasInit) {
            mRender.release();
            hasInit = false;
        }
    }

    public PanoramaRender getRender() {
        return mRender;
    }

    public void renderVR() {
        if (hasInit && mRender != null) {
            mRender.showVR();
        }
    }

    public void renderBall() {
        if (hasInit && mRender != null) {
            mRender.showBall();
            // Fixed ball-view adjustment values are applied on every switch to BALL, including
            // each reapply from setDevId or a picture load.
            mRender.adjustBallView(0.48f,2.3f, 2.0f);

        }
    }

    public void renderPlanet() {
        if (hasInit && mRender != null) {
            mRender.showPlanet();
        }
    }

    public void renderWideScreen() {
        if (hasInit && mRender != null) {
            mRender.showWideScreen();
        }
    }

    public void renderRotateVR(float degreeX, float degreeY, float degreeZ) {
        if (hasInit && mRender != null) {
            mRender.rotateVR(degreeX, degreeY, degreeZ);
        }
    }

    /**
     * Maps each orientation to a single fixed rotation, and all other angles stay 0. For example,
     * lateral190 calls setOrientation(0, 0, -90), and upright calls setOrientation(0, 0, 0).
     */
    public void renderOrientation(CameraOrientation orientation) {
        if (hasInit) {
            float pitch = 0;
            float picode = 0;
            float roll = 0;
            switch (orientation) {
                case upright:
                    break;
                case inverted:
                    picode = 180;
                    break;
                case lateral090:
                    roll = 90;
                    break;
                case lateral190:
                    roll = -90;
                    break;
            }
            mRender.setOrientation(pitch, picode, roll);
        }

    }


    /**
     * Frames arriving before the lazy init are dropped without any signal.
     */
    public void render(byte[] data, int w, int h) {
        if (hasInit) {
            mRender.updateFrame(data, w, h);
        }
    }

    private void initIfNotInitEapilRender() {
        if (!hasInit) {
            mRender.init();
            hasInit = true;
        }
    }

    /**
     * Because the flag is set only on auth success, a failed or still-pending authorization lets
     * each later constructor call start init again.
     */
    public static void initIfNotInitEapilSDK() {
        if (!hasInitSDK) {
            EapilRenderSDK.getInstance().init(Velravik.get().getBuilder().getContext(), "YOUR_EAPIL_APP_KEY", new PanoramaCallback() {
                @Override
                public void onAuthSuccess() {
                    hasInitSDK = true;
                }

                @Override
                public void onAuthFailed() {

                }

                @Override
                public void onAppKeyExpired() {

                }

                public void onLoadTemplateSuccess() {

                }

                @Override
                public void onLoadTemplateFailed() {

                }

                @Override
                public void onSaveFileSuccess() {

                }
            });
        }
    }

    public void renderMode(EapilRenderHelper.EapilMode mode) {
        Log.d("renderMode", "mode = " + mode);
        // The mode is stored before it is applied, so a call made before init still takes effect
        // when setDevId or a picture load reapplies it.
        mCurrentMode = mode;
        renderCurrentMode();
    }

    private void renderCurrentMode() {
        switch (mCurrentMode) {
            case BALL:
                renderBall();
                break;
            case WIDESCREEN:
                renderWideScreen();
                break;
            case VR:
                renderVR();
                break;
            case PLANET:
                renderPlanet();
                break;
        }
    }


    /**
     * Inits the renderer, then sets a template only for a device present in DeviceCache, passing
     * the stored euid and template. title is still empty at the check, so only dbDevice decides.
     * If the device is cached but DeviceDao has no row, setTemplate gets two empty strings.
     */
    public void setDevId(String devId) {
        initIfNotInitEapilRender();
        String title = "";
        String template = "";
        if (DeviceCache.getInstance().getDevice(devId) != null) {
            DbDevice dbDevice = DeviceDao.getInstance().getDeviceById(devId);
            if (TextUtils.isEmpty(title) && dbDevice != null) {
                template = dbDevice.getTemplate();
                title = dbDevice.getEuid();
            }
            mRender.setTemplate(title, template);

        }
        renderCurrentMode();
    }


    public enum CameraOrientation {
        upright(0),
        inverted(1),
        lateral090(2),
        lateral190(3);
        int code;

        CameraOrientation(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Codes outside 0 to 3 fall back to upright; for example, 7 gives upright.
         */
        public static CameraOrientation getOrientation(int code) {
            CameraOrientation orientation;
            switch (code) {
                case 0:
                    orientation = upright;
                    break;
                case 1:
                    orientation = inverted;
                    break;
                case 2:
                    orientation = lateral090;
                    break;
                case 3:
                    orientation = lateral190;
                    break;
                default:
                    orientation = upright;
                    break;
            }
            return orientation;
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app process get the
     * action and file-path extra.
     */
    private static void notifyScreenShotOver(String filePath) {
        Intent intent = new Intent();
        intent.setAction("Action_Screent_Shot");
        intent.putExtra("Extra_File_Path", filePath);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    /**
     * The broadcast fires after a fixed delay on the main thread, not on capture completion: 700
     * ms normally and 8000 ms when isSD. The renderer's second flag gets the inverse of isSD.
     * Nothing is broadcast before init.
     */
    public void screenShot(final String filePath, boolean isSD) {
        if (hasInit) {
            mRender.screenShot(filePath, !isSD);
            long mills = 700;
            if (isSD){
                mills = 8000;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyScreenShotOver(filePath);
                }
            }, mills);
        }
    }

    public void renderPictureByPath(String picturePath) {
        initIfNotInitEapilRender();
        // decodeFile returns null for a path it cannot decode, and nothing is loaded then.
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap == null) {
            Log.e(TAG, "cannot decode picture: " + picturePath);
            return;
        }
        // The bitmap comes from decodeFile with no options, and its bytes go to the renderer in
        // whatever layout the bitmap holds.
        byte[] data = getPixelsBGRA(bitmap);
        mRender.loadPicture(data, bitmap.getWidth(), bitmap.getHeight());
        renderCurrentMode();
    }

    /**
     * Copies raw pixel memory with no channel reordering. The array size is getByteCount(), for
     * example 100 × 50 pixels at 4 bytes each gives 20000 bytes.
     */
    public byte[] getPixelsBGRA(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }
}
