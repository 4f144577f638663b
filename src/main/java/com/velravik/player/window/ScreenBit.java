/*
 * Draws one player screen, shows whether it is selected, and turns touches into taps, camera turns
 * and zoom. Selection is shown only through the background colour: black when unselected, the
 * border colour when checked. Each event goes through the static handleTouch, which
 * MultiDividerCover also uses, and then through a GestureDetector for single and double taps.
 * handleTouch keeps its mode in the TouchEventHandler from one gesture to the next, so what a new
 * touch does depends on how the last one ended.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;

/**
 * One screen of a player: the video surfaces, their loading and retry covers (Attacher), a
 * border when selected, and the touches on it: a tap, a double tap, a swipe to turn the camera, a
 * pinch or drag to zoom and move the picture.
 */
public class ScreenBit extends Attacher {
    /**
     * Only stored and returned here; whoever lays out the screens assigns it.
     */
    private int mScreenBitIndex;
    private boolean mChecked;
    private int mSelectedBorderColor = Color.YELLOW;
    private OnSingleClickListener mOnSingleClickListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    private final TouchEventHandler mTouchEventHandler = new TouchEventHandler();
    private final GestureDetector mGestureDetector;

    public ScreenBit(Context context) {
        super(context);
        // Black is the unselected look; setChecked swaps it for the border colour and back.
        setBackgroundColor(Color.BLACK);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnSingleClickListener != null) {
                    mOnSingleClickListener.onSingleClick(ScreenBit.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnDoubleClickListener != null) {
                    mOnDoubleClickListener.onDoubleClick(ScreenBit.this);
                }
                return true;
            }
        });
    }

    public int getScreenBitIndex() {
        return mScreenBitIndex;
    }

    public void setScreenBitIndex(int screenBitIndex) {
        mScreenBitIndex = screenBitIndex;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mOnSingleClickListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mOnDoubleClickListener = listener;
    }

    public void setOnScreenTouchListener(OnScreenTouchListener listener) {
        mTouchEventHandler.setOnScreenTouchListener(listener);
    }

    /**
     * Marks the screen selected (with the border colour) or not; needPerform redraws it now.
     */
    public void setChecked(boolean checked, boolean needPerform) {
        mChecked = checked;
        // needPerform only adds an explicit invalidate after the colour change; false leaves any
        // further redraw to the caller.
        setBackgroundColor(checked ? mSelectedBorderColor : Color.BLACK);
        if (needPerform) {
            invalidate();
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setSelectedBorderColor(int color) {
        mSelectedBorderColor = color;
        // An unchecked screen keeps black; the new colour is first applied at the next
        // setChecked(true).
        if (mChecked) {
            setBackgroundColor(color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same order as in MultiDividerCover: the touch state is updated before tap detection,
        // and true keeps the rest of the gesture coming here.
        handleTouch(mTouchEventHandler, event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * One finger turns the camera, or moves the zoomed picture; two fingers zoom.
     */
    static void handleTouch(TouchEventHandler handler, MotionEvent event) {
        // The handler's mode is not reset when a gesture ends, so ACTION_DOWN reads what the
        // previous gesture left behind.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // After a pinch, mode is still SCALE, so a new single finger moves the zoomed
                // picture instead of turning the camera. Example: pinch, lift both fingers, touch
                // again, and preDrag runs.
                if (handler.getMode() == TouchEventHandler.MODE_SCALE) {
                    handler.preDrag(event);
                } else {
                    handler.setMode(TouchEventHandler.MODE_PTZ);
                    handler.preStartPTZ(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to SCALE whatever mode the gesture started in.
                handler.setMode(TouchEventHandler.MODE_SCALE);
                handler.preScale(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (handler.getMode() == TouchEventHandler.MODE_PTZ) {
                    handler.updatePTZ(event);
                } else if (handler.getMode() == TouchEventHandler.MODE_SCALE) {
                    // In SCALE, two or more fingers keep zooming; one finger moves the picture.
                    if (event.getPointerCount() > 1) {
                        handler.updateScale(event);
                    } else {
                        handler.drag(event);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Mode stays SCALE here, so the finger left on the screen drags on the next
                // ACTION_MOVE.
                handler.stopScale();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler.getMode() == TouchEventHandler.MODE_PTZ) {
                    handler.stopPTZ();
                } else if (handler.getMode() == TouchEventHandler.MODE_SCALE && handler.getDragPoint() != null) {
                    handler.saveLastDragPoint(event);
                }
                break;
            default:
                break;
        }
    }
}
