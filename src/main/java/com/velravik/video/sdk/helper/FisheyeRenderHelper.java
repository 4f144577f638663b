/*
 * Forwards fisheye setup calls and video frames to a VelravikRenderer, and watches playback with a
 * one-shot timeout. Setting a listener arms a 30 s timer task, and the first render call or
 * release disarms it. If no frame arrives in time, the listener gets onVideoTimout on the main
 * thread. The first-frame and stopped flags are volatile because the timer thread and the main
 * thread read them while the rendering caller writes them. Once release runs, the renderer
 * reference is null and the forwarding methods do nothing.
 */
package com.velravik.video.sdk.helper;

import android.os.Handler;
import android.os.Looper;

import app.fisheye.render2.FisheyeRenderer;

import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.view.opengl.VelravikRenderer;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps a VelravikRenderer and reports first-frame and play-timeout events to the listener.
 */
public class FisheyeRenderHelper {
    /**
     * Timeout in milliseconds, so 30000 ms.
     */
    private static final long DEFAULT_PLAY_TIME_OUT_TIME = 30 * 1000;

    private VelravikRenderer mFisheyeRender;
    private OnPlayerStateChangeListener mListener = null;
    private volatile boolean mIsFirstFrameRendered = false;
    private Timer mPlayTimeoutTimer = null;
    /**
     * Channel number and video size are only stored here and reported by notifyVideoSizeChange, so
     * setChannel and setVideoSize must run before it.
     */
    private int mChannelNo = 0;
    private int mVideoWidth;
    private int mVideoHeight;

    private volatile boolean mStopTimeoutTimer = false;

    private boolean isStoppedTimeoutTimer() {
        return mStopTimeoutTimer;
    }

    private void setStoppedTimeoutTimer(boolean isStoppedTimeoutTimer) {
        mStopTimeoutTimer = isStoppedTimeoutTimer;
    }

    public FisheyeRenderHelper(VelravikRenderer renderer) {
        mFisheyeRender = renderer;
    }

    public void setFisheyeRender(VelravikRenderer renderer) {
        this.mFisheyeRender = renderer;
    }

    /**
     * Runs once after 30 s. The check runs on the timer thread, and the notify step is posted to
     * the main thread, where the stopped and first-frame flags are rechecked. This means a timeout
     * that was stopped or met a first frame in the meantime never notifies, and fires at most once.
     */
    private void startPlayTimeoutTask() {

        if (mPlayTimeoutTimer == null) {
            mPlayTimeoutTimer = new Timer();
        }

        // Clears a stop left by an earlier stopPlayTimeoutTask, so the task scheduled now is able
        // to notify.
        setStoppedTimeoutTimer(false);

        mPlayTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isFirstFrameRendered()) {

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isStoppedTimeoutTimer() && !isFirstFrameRendered()) {
                                notifyPlayTimeout();
                                setStoppedTimeoutTimer(true);
                            }
                        }
                    });
                }
            }
        }, DEFAULT_PLAY_TIME_OUT_TIME);
    }

    /**
     * A cancelled Timer cannot schedule again, so the field is nulled and the next start builds a
     * new one. The stopped flag also blocks a notify step already posted to the main thread.
     */
    private void stopPlayTimeoutTask() {

        if (mPlayTimeoutTimer != null) {
            mPlayTimeoutTimer.purge();
            mPlayTimeoutTimer.cancel();
            mPlayTimeoutTimer = null;
        }

        setStoppedTimeoutTimer(true);
    }

    public boolean isFirstFrameRendered() {
        return mIsFirstFrameRendered;
    }

    public void setFirstFrameRendered(boolean mIsFirstFrameRendered) {
        this.mIsFirstFrameRendered = mIsFirstFrameRendered;
    }

    public void setVideoSize(int w, int h) {
        mVideoWidth = w;
        mVideoHeight = h;
    }

    public void setChannel(int channel) {
        mChannelNo = channel;
    }

    public void notifyVideoSizeChange() {

        if (mListener != null) {
            mListener.onVideoSizeChange(mChannelNo, mVideoWidth, mVideoHeight);
        }
    }

    public void notifyFirstFrameRendered() {

        if (mListener != null) {
            DanaLog.e("mRenderTargetRect", "notifyFirstFrameRendered ");
            mListener.onVideoPlaying(1);
        }
    }

    public void notifyPlayTimeout() {

        if (mListener != null) {
            DanaLog.e("mRenderTargetRect", "notifyPlayTimeout ");
            mListener.onVideoTimout();
        }
    }

    public void setFishConfigure(FisheyeRenderer.InputSource source, FisheyeRenderer.RenderConfig config) {
        if (mFisheyeRender != null) {
            mFisheyeRender.setFishConfigure(source, config);
        }
    }

    public void setFishConfigure(FisheyeRenderer.InputSource source, String template) {
        if (mFisheyeRender != null) {
            mFisheyeRender.setFishConfigure(source, template);
        }
    }

    public void setFisheyeCutRadius(int radius) {
        if (mFisheyeRender != null) {
            mFisheyeRender.setCutRadiusPx(radius);
        }
    }

    /**
     * rewind sets the position to 0, so the renderer reads the frame from its start even after an
     * earlier read moved the position. The first call reports playback and disarms the timeout,
     * even when no renderer is set.
     */
    public void render(int videoWidth, int videoHeight, ByteBuffer data) {
        if (mFisheyeRender != null) {
            data.rewind();
            mFisheyeRender.update(data, videoWidth, videoHeight);
        }

        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
            stopPlayTimeoutTask();
        }
    }

    /**
     * Nulling the renderer turns later forwarding calls into no-ops; the timeout is disarmed as
     * well.
     */
    public void release() {
        if (mFisheyeRender != null) {
            mFisheyeRender.destory();
            mFisheyeRender = null;
        }

        stopPlayTimeoutTask();
    }

    public void setCameraType(FisheyeRenderer.CameraType type) {
        if (mFisheyeRender != null) {
            mFisheyeRender.setCameraType(type);
        }
    }

    public String getCurrConfigText() {
        // Returns null when no renderer is set or after release.
        return mFisheyeRender != null ? mFisheyeRender.getCurrConfigText() : null;
    }

    /**
     * Each call schedules one more timeout task, so replacing the listener restarts the 30 s
     * watch. A task finds nothing to do if a frame has already rendered.
     */
    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        mListener = listener;
        startPlayTimeoutTask();
    }

    public void setFishEyeOrientation(FisheyeRenderer.Projection orientation) {
        if (mFisheyeRender != null) {
            mFisheyeRender.setFishEyeOrientation(orientation);
        }
    }

    public FisheyeRenderer.Projection getFishEyeOrientation() {
        // Falls back to DOME_VERTICAL when no renderer is set.
        return mFisheyeRender != null ? mFisheyeRender.getFishEyeOrientation() : FisheyeRenderer.Projection.DOME_VERTICAL;
    }



}
