package com.velravik.player.listener;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.player.window.TouchEventHandler;
import com.velravik.sdk.device.constant.PTZ;

/**
 * Touches on a screen: a swipe turns the camera, a pinch or drag zooms and moves the picture.
 */
public interface OnScreenTouchListener {
    void onPTZCtrl(PTZ ptz);

    /**
     * A pinch starts; the point to zoom around.
     */
    PointF preScale(MotionEvent event, TouchEventHandler sourceEventHandler);

    void onDragAndScale(MotionEvent event, TouchEventHandler sourceEventHandler);
}
