/*
 * Turns raw touch events into drag, pinch and fling callbacks that subclasses apply to a scene.
 * onTouchEvent feeds every event to a VelocityTracker and keeps touchState: one finger down starts
 * a drag, a second finger switches to zoom, and lifting one of two fingers stops all handling
 * until the next down. Moves go to onDrag or onPinch. On release, a drag ends with onFling, and
 * settle runs after every up or cancel. Finger positions live in shared protected fields that
 * subclasses read and update, and angleOf supplies the screen-space angle used for circular drags.
 */
package app.fisheye.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;
import app.camera.controller.FisheyeController;

public abstract class GestureHandler {

    protected final FisheyeController sceneManager;
    /**
     * touchState holds one of these values; while it is STATE_NONE, moves are ignored until the
     * next ACTION_DOWN.
     */
    protected static int STATE_NONE = -1, STATE_DRAG = 0, STATE_ZOOM = 1;
    protected int touchState;
    /**
     * These are pointer indices from getActionIndex, not pointer ids, and later reads pass them to
     * getX and getY as indices.
     */
    protected int activePointer;
    protected int secondPointer;
    protected float lastX, lastY;
    protected float downX, downY;
    /**
     * Finger positions from the previous pinch step; onPinch measures the change in spread against
     * them.
     */
    protected float prevX1, prevY1;
    protected float prevX2, prevY2;
    /**
     * These are the bounds for clampFling, replaced in the constructor by the density-scaled
     * values from ViewConfiguration.
     */
    protected int maxFlingVelocity = Integer.MAX_VALUE;
    protected int minFlingVelocity;
    protected Scroller scroller;
    protected VelocityTracker velocityTracker;
    protected PointF viewSize;
    /**
     * The base only declares this flag; TiltGesture flips it on each ACTION_DOWN.
     */
    protected boolean toggled = false;
    /**
     * Subclass animation listeners set this; while it is true, onTouchEvent drops every event.
     */
    protected volatile boolean animating = false;

    public GestureHandler(FisheyeController sceneManager, Context context, int width, int height) {
        this.sceneManager = sceneManager;
        viewSize = new PointF(width, height);
        // Subclasses start flings on this scroller and poll it from a timer.
        scroller = new Scroller(context, new DecelerateInterpolator(1.0f));
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final int touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Keeps the sign and forces the magnitude into [2 * minFlingVelocity, maxFlingVelocity],
     * applying the lower bound last. With min 50 and max 8000, -30 becomes -100 and 12000 becomes
     * 8000. Zero stays zero, so no direction is invented.
     */
    protected int clampFling(int velocity) {
        if (velocity == 0) return 0;
        int sign = (int) (velocity / Math.abs(velocity)), absVel = Math.abs(velocity);
        if (absVel > maxFlingVelocity) absVel = maxFlingVelocity;
        if (absVel < minFlingVelocity * 2) absVel = minFlingVelocity * 2;
        return absVel * sign;
    }

    public boolean onTouchEvent(MotionEvent event) {

        // Every path except ACTION_DOWN returns false.
        if (!isEnabled()) return false;
        if (animating) return false;

        // Subclasses recycle and null the tracker after a fling, so a fresh tracker is obtained
        // for the next gesture.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

        int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            touchState = STATE_DRAG;
            activePointer = MotionEventCompat.getActionIndex(event);
            float x = MotionEventCompat.getX(event, activePointer);
            float y = MotionEventCompat.getY(event, activePointer);
            lastX = x;
            lastY = y;
            prevX1 = x;
            prevY1 = y;
            downX = x;
            downY = y;
            // Aborting the scroller ends a running fling, because the subclass timer tasks cancel
            // themselves once computeScrollOffset reports false.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            return true;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A third finger during a zoom is not tracked, and the method returns false early.
            if (touchState != STATE_ZOOM) {
                touchState = STATE_ZOOM;
                secondPointer = MotionEventCompat.getActionIndex(event);
                float x = MotionEventCompat.getX(event, secondPointer);
                float y = MotionEventCompat.getY(event, secondPointer);
                prevX2 = x;
                prevY2 = y;
            } else return false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // A pinch needs two pointers still down. A drag continues only if no second finger has
            // joined.
            if (event.getPointerCount() >= 2 && touchState == STATE_ZOOM) {
                onPinch(event);
            } else if (touchState == STATE_DRAG) {
                onDrag(event);
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // Lifting one of exactly two pointers ends the gesture, so the remaining finger moves
            // nothing until a new ACTION_DOWN.
            if (event.getPointerCount() == 2) {
                touchState = STATE_NONE;
                secondPointer = -1;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A fling follows only a one-finger drag. settle runs after every release or cancel,
            // whatever the state.
            if (touchState == STATE_DRAG) {
                onFling(event);
            }
            settle();
            touchState = STATE_NONE;
        }

        return false;
    }

    protected boolean isEnabled() {
        return true;
    }

    protected abstract void onFling(MotionEvent event);

    protected abstract void settle();

    protected abstract void onDrag(MotionEvent event);

    protected abstract void onPinch(MotionEvent event);

    protected float angleOf(PointF p) {
        float x = p.x;
        float y = p.y;
        //checking special cases
        if (x == 0 && y == 0) return 0;
        else if (x == 0 && y > 0) return 90;
        else if (x == 0 && y < 0) return 270;
        else if (x > 0 && y == 0) return 0;
        else if (x < 0 && y == 0) return 180;
        // Computes the reference angle from 0 to 90 degrees, then maps it by quadrant into [0,
        // 360). For example, (-1, 1) gives 45, and quadrant II turns that into 135. Because screen
        // y grows downward, these angles grow clockwise on screen.
        float result = (float) Math.toDegrees((float) Math.atan(Math.abs(y) / Math.abs(x)));
        if (x > 0 && y > 0) {                 //quadrant Ⅰ, result unchanged
        } else if (x < 0 && y > 0) {           //quadrant Ⅱ
            result = 180 - result;
        } else if (x < 0 && y < 0) {           //quadrant Ⅲ
            result = 180 + result;
        } else if (x > 0 && y < 0) {           //quadrant Ⅳ
            result = 360 - result;
        }
        return result;
    }

    /**
     * A plain difference in degrees that is not wrapped, so the result lies in (-360, 360).
     */
    protected float angleDelta(PointF p1, PointF p2) {
        return angleOf(p1) - angleOf(p2);
    }

}
