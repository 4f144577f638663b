/*
 * Turns touch gestures on a video window into pan/tilt commands, a pinch zoom factor and a drag
 * offset, and passes them to an optional OnScreenTouchListener. Panning runs preStartPTZ, then
 * updatePTZ on each move, then stopPTZ. Zooming runs preScale, updateScale and stopScale, which
 * keeps the scale as the base for the next pinch. Dragging runs preDrag, drag and
 * saveLastDragPoint, so offsets add up across gestures. The static helpers pick a direction from a
 * swipe and mirror it for a flipped image.
 */
package com.velravik.player.window;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.oss.util.LogUtil;

public class TouchEventHandler {
    private OnScreenTouchListener mOnScreenTouchListener;

    /**
     * Start point of a pan; updatePTZ treats 0 on either axis as no pan started.
     */
    private float mStartX0;
    private float mStartY0;

    public static final int MODE_SCALE = 1;
    public static final int MODE_PTZ = 2;
    /**
     * Active gesture: MODE_SCALE, MODE_PTZ or 0 for none. It is set through setMode, and stopPTZ
     * and stopScale reset it to 0.
     */
    private int mode;

    private float mStartDistance;

    /**
     * Records the touch-down position that updatePTZ measures each swipe from.
     */
    public void preStartPTZ(MotionEvent event) {
        LogUtil.e("OnTouch", "preStartPTZ");
        mStartX0 = event.getX();
        mStartY0 = event.getY();
    }

    /**
     * Sends STOP, then zeroes the start point so updatePTZ does nothing until preStartPTZ runs
     * again.
     */
    public void stopPTZ() {
        if (mOnScreenTouchListener != null) {
            mOnScreenTouchListener.onPTZCtrl(PTZ.STOP);
        }
        mStartX0 = 0;
        mStartY0 = 0;
        setMode(0);
    }

    /**
     * Time of the last evaluated move; updatePTZ ignores events that arrive within 100 ms of it.
     */
    private long lastUpdateTimeMillis;

    /**
     * Returns the direction for the current swipe, or null when throttled, when no pan was
     * started, or when the swipe is too short. The timestamp is refreshed on every evaluated move,
     * including moves that yield no direction.
     */
    public PTZ updatePTZ(MotionEvent event) {
        if ((System.currentTimeMillis() - lastUpdateTimeMillis) < 100) {
            return null;
        }
        PTZ ptz = null;
        if (!(mStartX0 == 0 || mStartY0 == 0)) {
            float distanceX = event.getX() - mStartX0;
            float distanceY = event.getY() - mStartY0;
            LogUtil.e("OnTouch", "move distanceXY:" + distanceX + "\t" + distanceY);
            // Example: a start of (100,100) and a move to (300,150) give distanceX 200, which
            // passes 180, so the result is MOVE_LEFT.
            if (Math.abs(distanceX) > MIN_DISTANCE || Math.abs(distanceY) > MIN_DISTANCE) {
                ptz = TouchEventHandler.calculatePTZ_RT(distanceX,
                        distanceY);
            }
            if (mOnScreenTouchListener != null && ptz != null) {
                mOnScreenTouchListener.onPTZCtrl(ptz);
            }
            lastUpdateTimeMillis = System.currentTimeMillis();
        }
        return ptz;
    }

    /**
     * Swipe length, in event coordinates, that must be exceeded before any direction is chosen.
     */
    public static final int MIN_DISTANCE = 180;

    /**
     * 根据球机方向和手指屏幕移动方向,计算推送给设备云台转向方向
     */
    public static PTZ calculatePTZ_RT(float distanceX, float distanceY) {
        // Only the larger axis is tested, so at most one of these is set and diagonals never come
        // out; ties go to the vertical axis. The direction is opposite the finger: a swipe right
        // gives MOVE_LEFT and a swipe down gives MOVE_UP. Example: dx -300 and dy 100 give
        // MOVE_RIGHT; dx 100 and dy 150 give null.
        PTZ ptz_x = null;
        PTZ ptz_y = null;
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            if (distanceX > MIN_DISTANCE) {
                ptz_x = PTZ.MOVE_LEFT;
            } else if (distanceX < -MIN_DISTANCE) {
                ptz_x = PTZ.MOVE_RIGHT;
            }
        } else {
            if (distanceY > MIN_DISTANCE) {
                ptz_y = PTZ.MOVE_UP;
            } else if (distanceY < -MIN_DISTANCE) {
                ptz_y = PTZ.MOVE_DOWN;
            }
        }

        if (ptz_x != null && ptz_y == null) {
            return ptz_x;
        } else if (ptz_x == null && ptz_y != null) {
            return ptz_y;
        }

        return null;
    }
    /**
     * Mirrors a direction to match the image flip. HORIZONTAL swaps left and right, VERTICAL swaps
     * up and down, and TURN180 swaps both. Directions with no mirrored counterpart, and flip types
     * not listed, come back unchanged.
     */
    public static PTZ transformPTZ_AB(final PTZ oldPtz, FlipType flipType) {
        if (flipType == FlipType.UPRIGHT) {
            return oldPtz;
        }
        PTZ newPTZ = oldPtz;
        if (flipType == FlipType.HORIZONTAL) {
            if (oldPtz == PTZ.MOVE_LEFT) {
                newPTZ = PTZ.MOVE_RIGHT;
            } else if (oldPtz == PTZ.MOVE_RIGHT) {
                newPTZ = PTZ.MOVE_LEFT;
            } else if (oldPtz == PTZ.MOVE_DOWNRIGHT) {
                newPTZ = PTZ.MOVE_DOWNLEFT;
            } else if (oldPtz == PTZ.MOVE_DOWNLEFT) {
                newPTZ = PTZ.MOVE_DOWNRIGHT;
            } else if (oldPtz == PTZ.MOVE_UPRIGHT) {
                newPTZ = PTZ.MOVE_UPLEFT;
            } else if (oldPtz == PTZ.MOVE_UPLEFT) {
                newPTZ = PTZ.MOVE_UPRIGHT;
            }
        } else if (flipType == FlipType.VERTICAL) {
            if (oldPtz == PTZ.MOVE_UP) {
                newPTZ = PTZ.MOVE_DOWN;
            } else if (oldPtz == PTZ.MOVE_DOWN) {
                newPTZ = PTZ.MOVE_UP;
            } else if (oldPtz == PTZ.MOVE_DOWNRIGHT) {
                newPTZ = PTZ.MOVE_UPRIGHT;
            } else if (oldPtz == PTZ.MOVE_DOWNLEFT) {
                newPTZ = PTZ.MOVE_UPLEFT;
            } else if (oldPtz == PTZ.MOVE_UPRIGHT) {
                newPTZ = PTZ.MOVE_DOWNRIGHT;
            } else if (oldPtz == PTZ.MOVE_UPLEFT) {
                newPTZ = PTZ.MOVE_DOWNLEFT;
            }
        } else if (flipType == FlipType.TURN180) {
            if (oldPtz == PTZ.MOVE_LEFT) {
                newPTZ = PTZ.MOVE_RIGHT;
            } else if (oldPtz == PTZ.MOVE_RIGHT) {
                newPTZ = PTZ.MOVE_LEFT;
            } else if (oldPtz == PTZ.MOVE_UP) {
                newPTZ = PTZ.MOVE_DOWN;
            } else if (oldPtz == PTZ.MOVE_DOWN) {
                newPTZ = PTZ.MOVE_UP;
            } else if (oldPtz == PTZ.MOVE_DOWNRIGHT) {
                newPTZ = PTZ.MOVE_UPLEFT;
            } else if (oldPtz == PTZ.MOVE_DOWNLEFT) {
                newPTZ = PTZ.MOVE_UPRIGHT;
            } else if (oldPtz == PTZ.MOVE_UPRIGHT) {
                newPTZ = PTZ.MOVE_DOWNLEFT;
            } else if (oldPtz == PTZ.MOVE_UPLEFT) {
                newPTZ = PTZ.MOVE_DOWNRIGHT;
            }
        }
        return newPTZ;
    }

    /**
     * Scale committed when the previous pinch ended; each new pinch grows from it.
     */
    private float lastScale = 1f;
    private float updateScale;
    /**
     * Scale gained per pixel of change in finger spacing.
     */
    private float factor = 0.01f;
    /**
     * Clamp bounds for updateScale; because they are static they apply to every handler.
     */
    public static float MIN_SCALE = 1.0f;
    public static float MAX_SCALE = 2.0f;

    /**
     * Computes lastScale + 0.01 × (current spacing − spacing at preScale) and clamps the result to
     * MIN_SCALE..MAX_SCALE. Example: with lastScale 1 and fingers going from 200 px apart to 260,
     * the result is 1.6; at 320 apart it is 2.2, clamped to 2.0. With a single pointer the spacing
     * reads 0, which pulls the scale down.
     */
    public float updateScale(MotionEvent motionEvent) {
        float currentDistance = getPointersDistance(motionEvent);
        updateScale = lastScale + factor * (currentDistance - mStartDistance);
        updateScale = updateScale < MIN_SCALE ? MIN_SCALE : updateScale;
        updateScale = updateScale > MAX_SCALE ? MAX_SCALE : updateScale;
        LogUtil.d("updateScale", updateScale);
        if (mOnScreenTouchListener != null) {
            mOnScreenTouchListener.onDragAndScale(motionEvent, this);
        }
        return updateScale;
    }

    public void saveLastScale() {
        lastScale = updateScale;
    }

    private PointF startDragPoint;
    private PointF lastDragPoint;
    private PointF dragPoint;

    /**
     * Makes a fresh drag and start point for each gesture but keeps any existing lastDragPoint, so
     * this drag continues from the saved offset.
     */
    public void preDrag(MotionEvent event) {
        LogUtil.d("TouchEventHandler", "preDrag");
        dragPoint = new PointF();
        startDragPoint = new PointF();
        if (lastDragPoint == null) {
            lastDragPoint = new PointF();
        }
        startDragPoint.x = event.getX();
        startDragPoint.y = event.getY();
    }

    /**
     * After this, drag returns null until preDrag runs again.
     */
    public void clearDrag() {
        dragPoint = null;
        lastDragPoint = null;
        startDragPoint = null;
    }

    /**
     * Reads pointer indices 0 and 1, so the event must hold at least two pointers.
     */
    public PointF getMidPoint(MotionEvent event) {
        PointF midPoint = new PointF();
        midPoint.set((event.getX(0) + event.getX(1)) / 2,
                (event.getY(0) + event.getY(1)) / 2);

        return midPoint;
    }

    /**
     * Offset is the current position − start + lastDragPoint. Example: last (50,0), start
     * (100,100) and now (130,90) give (80,-10).
     */
    public PointF drag(MotionEvent event) {
        if (dragPoint == null) {
            return null;
        }
        dragPoint.x = event.getX() - startDragPoint.x + lastDragPoint.x;
        dragPoint.y = event.getY() - startDragPoint.y + lastDragPoint.y;
        LogUtil.d("dragPoint", "" + dragPoint.x + "\t" + dragPoint.y + "\t lastDragPoint"
                + lastDragPoint.x + "\t" + lastDragPoint.y);

        if (mOnScreenTouchListener != null) {
            mOnScreenTouchListener.onDragAndScale(event, this);
        }
        return dragPoint;
    }

    /**
     * Midpoint that the listener returns from preScale; left unchanged when no listener is set.
     */
    private PointF mMidPoint;

    /**
     * Records the finger spacing that updateScale measures against.
     */
    public void preScale(MotionEvent event) {
        //计算起始两点距离
        mStartDistance = getPointersDistance(event);
        LogUtil.d("TouchEventHandler", "preScale");

        if (mOnScreenTouchListener != null) {
            mMidPoint = mOnScreenTouchListener.preScale(event, TouchEventHandler.this);
            LogUtil.d("MidPoint", "MidPoint x:" + mMidPoint.x + "\t y:" + mMidPoint.y);

        }
    }


    /**
     * Euclidean distance between pointers 0 and 1, or 0 when fewer than two are down.
     */
    public float getPointersDistance(MotionEvent event) {
        float distance = 0;
        if (event.getPointerCount() > 1) {
            LogUtil.d("DistanceXY", "x=(" + event.getX(0) + "," + event.getX(1) + ")\n" +
                    "y=(" + event.getY(0) + "," + event.getY(1) + ")");
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            distance = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        }
        return distance;
    }


    public void setOnScreenTouchListener(OnScreenTouchListener onScreenTouchListener) {
        this.mOnScreenTouchListener = onScreenTouchListener;
    }


    public TouchEventHandler(OnScreenTouchListener onScreenTouchListener) {
        this.mOnScreenTouchListener = onScreenTouchListener;
    }

    public TouchEventHandler() {
    }

    public PointF getMidPoint() {
        return mMidPoint;
    }

    public PointF getDragPoint() {
        return dragPoint;
    }

    public float getUpdateScale() {
        return updateScale;
    }

    public float getLastScale() {
        return lastScale;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Commits the scale. When zoom is back at exactly 1, it also ends the gesture mode and drops
     * the drag offset, so the next preDrag starts from (0,0).
     */
    public void stopScale() {
        saveLastScale();
        if (updateScale == 1) {
            setMode(0);
            dragPoint = null;
            lastDragPoint = null;
        }
    }

    /**
     * Stores the current offset as the base for the next drag. Whenever lastDragPoint is set,
     * dragPoint is set too, because preDrag creates both and clearDrag and stopScale clear them
     * together.
     */
    public void saveLastDragPoint(MotionEvent event) {
        if (lastDragPoint == null) {
            return;
        }
        lastDragPoint.x = dragPoint.x;
        lastDragPoint.y = dragPoint.y;
        LogUtil.e("saveLastDragPoint", lastDragPoint.x + "\t" + lastDragPoint.y);
    }
}
