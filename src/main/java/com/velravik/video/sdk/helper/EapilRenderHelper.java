/*
 * Binds a GLSurfaceView to an EapilInstance and turns touch input into renderer drag and
 * pinch-zoom calls. Device, mode, rotation, orientation, screenshot and picture requests are
 * forwarded, and the first frame is reported to an OnPlayerStateChangeListener. onTouch handles
 * two-finger moves as zoom itself and passes single-pointer events to a GestureDetector, whose
 * listener sends touchDown and touchMove; the final finger-up sends touchUp. The touch state lives
 * in current_mode, currentMode and baseValue, which onTouch and the gesture listener both read and
 * write. setDeviceInfo has to run before frames or modes show, because the instance inits its
 * renderer only there.
 */
package com.velravik.video.sdk.helper;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.eapil.lib.PanoramaCallback;
import com.eapil.lib.PanoramaRender;

public class EapilRenderHelper implements PanoramaCallback, View.OnTouchListener {

    private static final String TAG = EapilRenderHelper.class.getSimpleName();
    /**
     * Gesture states held in currentMode. The code also compares currentMode with the literal 1,
     * which is scaleMode.
     */
    private static final int moveMode = 2;
    private static final int scaleMode = 1;
    private static final String VRMODE = "VRMODE";
    private static final String NORMALMODE = "NORMALMODE";
    private static final String WIDEMODE = "WIDEMODE";
    private static final String PLANTMODE = "PLANTMODE";
    private static final String ORTHMODE = "ORTHMODE";
    /**
     * Used only to build the gesture detector.
     */
    private Context mContext;
    private SurfaceCallback mSurfaceCallback = new SurfaceCallback();
    private GLSurfaceView mSurfaceView;
    private PointF startPoint = new PointF();
    private PointF startMovePoint = new PointF();
    private OnPlayerStateChangeListener mListener = null;
    private boolean mIsFirstFrameRendered = false;
    private GestureDetector mGestureDetector;
    private String devId;
    private EapilInstance mInstance;
    /**
     * Only start() assigns this, to NORMALMODE, and it stays null before that. The touch code
     * skips drag and zoom only while it holds VRMODE.
     */
    private String current_mode;
    /**
     * The finger distance at the start of a pinch, or 0 when none is recorded; onDown resets it so
     * each new gesture measures afresh.
     */
    private float baseValue;
    /**
     * Starts at 0, becomes scaleMode during a pinch and moveMode after the final finger-up.
     * onScroll sends no drag while it is 1.
     */
    private int currentMode;
    /**
     * Mirrors the last mode passed to changeMode; its BALL default matches the instance's own
     * default.
     */
    private EapilMode mCurrentMode = EapilMode.BALL;

    /**
     * Installs this object as the touch listener and builds an instance that sets up the surface's
     * GL renderer itself.
     */
    public EapilRenderHelper(Context context, GLSurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        mContext = context;
        surfaceView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(context, new MotionGestureListener());
        mInstance = new EapilInstance(surfaceView);
    }

    /**
     * Uses a caller-supplied renderer, and the instance then leaves the surface's GL settings
     * untouched.
     */
    public EapilRenderHelper(Context context, GLSurfaceView surfaceView, PanoramaRender render) {
        mSurfaceView = surfaceView;
        mContext = context;
        surfaceView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(context, new MotionGestureListener());
        mInstance = new EapilInstance(surfaceView, render);
    }


    /**
     * Loads the device template and inits the renderer through the instance.
     */
    private void init(String deviceId) {
        if (mInstance != null) {
            mInstance.setDevId(deviceId);
        }
    }

    @Override
    public void onAuthSuccess() {

    }

    @Override
    public void onAuthFailed() {
        Log.e(TAG, "onAuthFailed");

    }

    @Override
    public void onAppKeyExpired() {
        Log.e(TAG, "onAppKeyExpired");

    }

    public void onLoadTemplateSuccess() {
        Log.e(TAG, "onLoadTemplateSuccess");

    }

    @Override
    public void onLoadTemplateFailed() {
        Log.e(TAG, "onLoadTemplateFailed");

    }

    @Override
    public void onSaveFileSuccess() {
        Log.e(TAG, "onSaveFileSuccess");

    }

    public class SurfaceCallback implements SurfaceHolder.Callback {

        private SurfaceCallback() {
        }

        public void surfaceCreated(SurfaceHolder holder) {
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    private class MotionGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (current_mode != VRMODE && currentMode != 1) {
                float y = e2.getRawY();
                float x = e2.getRawX();
                startMovePoint.x = x;
                startMovePoint.y = y;
                mInstance.getRender().touchMove((int) x, (int) y);
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            baseValue = 0;
            float x = e.getRawX();
            float y = e.getRawY();
            startPoint.x = x;
            startPoint.y = y;
            startMovePoint.x = x;
            startMovePoint.y = y;
            mInstance.getRender().touchDown((int) x, (int) y);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    public EapilMode getCurrentMode() {
        return mCurrentMode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && current_mode != VRMODE) {
            if (event.getPointerCount() == 2) {
                currentMode = scaleMode;
                // Straight-line distance between the two pointers in view coordinates.
                float distance = (float) Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) +
                        (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
                if (baseValue == 0) {
                    baseValue = distance;
                } else {
                    // Changes under 10 px are ignored. The baseline is never updated, so scale is
                    // relative to the pinch start: from a 200 px baseline, 250 px gives scale 1.25
                    // and zoom(125), while 150 px gives 0.75 and zoom(-75).
                    if (distance - baseValue >= 10 || distance - baseValue <= -10) {
                        float scale = distance / baseValue;
                        if (scale > 1) {
                            mInstance.getRender().zoom((short) (scale * 100));
                        } else {
                            mInstance.getRender().zoom((short) (-scale * 100));
                        }
                    }
                }
                return true;
            }
        }
        if (event.getPointerCount() < 2) {
            mGestureDetector.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mInstance.getRender().touchUp();
            // After a pinch, lifting the last finger returns to drag handling.
            if (currentMode == 1) {
                currentMode = moveMode;
            }
        }
        return true;
    }

    /**
     * Must run before frames or modes become visible, because it triggers the instance's renderer
     * init and template load.
     */
    public void setDeviceInfo(String deviceId) {
        devId = deviceId;
        init(deviceId);
    }

    public void start() {
        current_mode = NORMALMODE;
        DanaLog.e("EapilRenderHelper", "EapilRenderHelper  start");
    }


    public void destroy() {
    }


    /**
     * The mode is stored even without an instance; the instance applies it now if initialized,
     * otherwise when setDevId runs.
     */
    public void changeMode(EapilMode mode) {
        mCurrentMode = mode;
        if (mInstance != null) {
            Log.d("renderMode", "eapilhelper mode = " + mode);
            mInstance.renderMode(mCurrentMode);
        }
    }

    public void changeRotateVR(float degreeX, float degreeY, float degreeZ) {

        if (mInstance != null) {
            mInstance.renderRotateVR(degreeX, degreeY, degreeZ);
        }
    }


    public SurfaceCallback getSurfaceCallback() {
        return mSurfaceCallback;
    }


    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        mListener = listener;
    }

    public boolean isFirstFrameRendered() {
        return mIsFirstFrameRendered;
    }

    public void setFirstFrameRendered(boolean mIsFirstFrameRendered) {
        this.mIsFirstFrameRendered = mIsFirstFrameRendered;
    }

    public void notifyFirstFrameRendered() {
        if (mListener != null) {
            DanaLog.e("mRenderTargetRect", "notifyFirstFrameRendered ");
            mListener.onVideoPlaying(1);
        }
    }

    /**
     * The first-frame flag is set on the first call even if the instance dropped that frame before
     * its renderer init. The listener hears onVideoPlaying(1) once, until
     * setFirstFrameRendered(false) clears the flag.
     */
    public void update(byte[] data, int width, int height) {
        if (mInstance!=null){
            mInstance.render(data,width,height);
        }
        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
        }
    }


    public enum EapilMode {
        BALL(0),
        WIDESCREEN(1),
        PLANET(2),
        VR(3);
        int code;

        EapilMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Codes outside 0 to 3 fall back to BALL; for example, -1 gives BALL.
         */
        public static EapilMode getMode(int code) {
            EapilMode mode;
            switch (code) {
                case 0:
                    mode = BALL;
                    break;
                case 1:
                    mode = WIDESCREEN;
                    break;
                case 2:
                    mode = PLANET;
                    break;
                case 3:
                    mode = VR;
                    break;
                default:
                    mode = BALL;
                    break;
            }
            return mode;
        }
    }

    public void setCameraOrientation(EapilInstance.CameraOrientation orientation) {
        if (mInstance != null) {
            mInstance.renderOrientation(orientation);
        }
    }

    /**
     * The completion broadcast is timed by a fixed delay in EapilInstance.screenShot.
     */
    public void screenShot(String filePath, boolean isSD) {
        if (mInstance != null) {
            mInstance.screenShot(filePath,isSD);
        }
    }

    public void renderPicture(String picturePath) {
        if (mInstance != null) {
            mInstance.renderPictureByPath(picturePath);
        }
    }

}
