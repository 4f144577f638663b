package com.velravik.sdk.push.listener;

import com.velravik.video.jni.DanaPush;

/**
 * What the native push service reports.
 */
public interface PushListener {
    /**
     * Asked whether the service may start (onStart true) or keep running; the answer decides.
     */
    boolean onCheckStatus(boolean onStart);

    void onStartFailure();

    void onStart();

    void onStop();

    void onReceive(DanaPush.PushMsgInfo pushMsgInfo);
}
