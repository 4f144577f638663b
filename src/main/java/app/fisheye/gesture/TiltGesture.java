/*
 * Controls SCENE2 from touch input. A horizontal drag turns rotateY around a pivot that depends on
 * the tilt, and a vertical drag changes the tilt rotateX directly. On release, the tilt animates
 * to -45 or -135 degrees, and a Timer continues the horizontal fling on the shared Scroller. A
 * pinch enlarges the controller's viewport around the view centre, up to 4 times the view size,
 * instead of scaling the model. A pinch-in at or below view size marks zoomPending, which settle
 * turns into a SCENE2 to SCENE1 animation. Each ACTION_DOWN flips toggled, and scheduleSceneReturn
 * shows SCENE2 again after a delay while SCENE2 is current.
 */
package app.fisheye.gesture;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;
import app.camera.controller.FisheyeController;
import app.fisheye.scene.Scene;
import com.galvotra.fisheye.util.AnimationEndAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class TiltGesture extends GestureHandler {

    /**
     * Set when a pinch-in would shrink the viewport below view size; settle turns it into the
     * transition back to SCENE1.
     */
    private volatile boolean zoomPending = false;
    /**
     * True while the animateAngle tilt animation runs; isEnabled then rejects all touches.
     */
    private volatile boolean zoomAnimating = false;
    private Timer flingTimer;

    public TiltGesture(FisheyeController sceneManager, Context context, int width, int height) {
        super(sceneManager, context, width, height);
    }

    /**
     * A pending zoom-out starts the SCENE2 to SCENE1 animation unless one is already running.
     */
    @Override
    protected void settle() {
        if (zoomPending && !animating) {
            sceneManager.hideScene("SCENE2");
            zoomPending = false;
            ValueAnimator animator = sceneManager.animateBetween("SCENE2", "SCENE1");
            animator.addListener(new AnimationEndAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;

                    if (sceneManager != null && sceneManager.getCurrentScene() != null && sceneManager.getCurrentScene()
                            .getSceneName()
                            .equalsIgnoreCase("SCENE2")) {
                        sceneManager.selectScene("SCENE1");
                    }
                    Scene scene1 = sceneManager.getScene("SCENE1");
                    Scene scene2 = sceneManager.getScene("SCENE2");

                    if (scene1 != null && scene2 != null) {

                        // rotateY is saved around restoreSnapshot and put back, then copied to
                        // SCENE1 so both scenes face the same way.
                        float rotY = scene2.getViewParams().rotateY;
                        scene2.restoreSnapshot();
                        scene2.getViewParams().rotateY = rotY;
                        scene1.getViewParams().rotateY = rotY;

                        // This takes effect only if SCENE2 is still the current scene when it
                        // runs.
                        scheduleSceneReturn(6000);
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    animating = true;
                }

            });
            animator.start();
        } else if (!toggled) {
            scheduleSceneReturn(500);
        }
    }

    /**
     * Once a pinch step resizes the viewport, a later pinch-in in the same gesture cannot set
     * zoomPending. onTouchEvent clears this on down, up and cancel.
     */
    private boolean pinchLocked = false;

    /**
     * Every gesture in this class acts on SCENE2.
     */
    protected Scene currentScene() {
        return sceneManager.getScene("SCENE2");
    }

    @Override
    protected void onDrag(MotionEvent event) {

        int w = (int) viewSize.x, h = (int) viewSize.y;
        // halfH holds the full view height, not half of it.
        float halfW = w / 2f, halfH = h;
        float diag = (float) Math.sqrt(w * w + h * h);

        float x = MotionEventCompat.getX(event, activePointer);
        float y = MotionEventCompat.getY(event, activePointer);
        float deltaX = x - lastX;
        float deltaY = y - lastY;

        // The dominant axis of this move decides between rotating and tilting.
        if (Math.abs(deltaX) > Math.abs(deltaY)) {

            // When the tilt reaches -90 degrees or lower, the pivot for horizontal rotation moves
            // from the top centre (halfW, 0) to (halfW, halfH), which is the bottom centre.
            boolean locked = !(currentScene().getViewParams().rotateX > -90);
            PointF c1, c2;

            if (locked) {
                c1 = new PointF(x - halfW, y - halfH);
                c2 = new PointF(lastX - halfW, lastY - halfH);
            } else {
                c1 = new PointF(x - halfW, y);
                c2 = new PointF(lastX - halfW, lastY);
            }

            // The fling is cancelled under the lock so the timer cannot overwrite this drag.
            float dA = angleDelta(c1, c2);
            synchronized (this) {
                if (flingTimer != null) flingTimer.cancel();
                flingTimer = null;
                currentScene().getViewParams().rotateY += -dA;
            }

        } else {

            // The tilt is the vertical move as an angle over the diagonal, times 4. With a
            // diagonal of 2203, dragging down 110 px gives about 2.9 degrees, so rotateX falls by
            // about 11.5. No limit applies here; the release animation moves the tilt back to -45
            // or -135.
            float deltaAngle = (float) Math.toDegrees(deltaY / diag * 1f);
            setAngle(currentScene().getViewParams().rotateX + -deltaAngle * 4);

        }

        lastX = x;
        lastY = y;

    }

    @Override
    protected void onPinch(MotionEvent event) {

        // Phase 1: Get current and previous touch points
        float x1 = MotionEventCompat.getX(event, activePointer);
        float y1 = MotionEventCompat.getY(event, activePointer);
        float x2 = MotionEventCompat.getX(event, secondPointer);
        float y2 = MotionEventCompat.getY(event, secondPointer);

        // Phase 2: Calculate how much the distance between the two touch
        //			points has changed, relative to the view diagonal.
        PointF posnPrev = new PointF(prevX2 - prevX1, prevY2 - prevY1);
        PointF posnNow = new PointF(x2 - x1, y2 - y1);
        float diff = posnNow.length() - posnPrev.length();

        int w = (int) viewSize.x, h = (int) viewSize.y;
        float factor = diff / (float) Math.sqrt(w * w + h * h);

        // Doubles the spread change relative to the diagonal to get the scale step.
        factor *= 2;

        // The current zoom is read back from the viewport width, so the viewport itself holds the
        // state. The new scale is capped at 4.
        float currentScale = sceneManager.getViewport().width / viewSize.x;
        float scale = Math.min(4, currentScale + factor);

        // At scale 1, a pinch-in with factor -0.05 gives 0.95, which only marks zoomPending and
        // leaves the viewport unchanged.
        if (scale < 1 && factor < 0) {
            if (!pinchLocked) zoomPending = true;
        } else {
            // Any other step, including a pinch-in while the scale is still 1 or more, resizes the
            // viewport and blocks zoomPending for the rest of the gesture.
            pinchLocked = true;
            zoomPending = false;

            int vpW = (int) (viewSize.x * scale);
            int vpH = (int) (viewSize.y * scale);

            // Centres the enlarged viewport. For example, width 1080 at scale 1.5 gives 1620 and
            // x -270.
            sceneManager.getViewport().x = (int) ((vpW - viewSize.x) / 2 * -1);
            sceneManager.getViewport().y = (int) ((vpH - viewSize.y) / 2 * -1);
            sceneManager.getViewport().width = vpW;
            sceneManager.getViewport().height = vpH;

        }

        // Store current touch positions as the previous ones
        prevX1 = x1;
        prevY1 = y1;
        prevX2 = x2;
        prevY2 = y2;
    }

    /**
     * Shows SCENE2 after the delay, but only while SCENE2 is the controller's current scene.
     */
    private void scheduleSceneReturn(long delay) {
        if (sceneManager.getCurrentScene() != null && sceneManager.getCurrentScene()
                .getSceneName()
                .equals("SCENE2")) sceneManager.showSceneDelayed(delay, "SCENE2");
    }

    @Override
    protected void onFling(MotionEvent event) {

        float x = MotionEventCompat.getX(event, activePointer);
        float y = MotionEventCompat.getY(event, activePointer);
        velocityTracker.computeCurrentVelocity(1000);

        // Velocities are in pixels per second and are divided by 3 before clamping.
        int velX = (int) velocityTracker.getXVelocity() / 3;
        int velY = (int) velocityTracker.getYVelocity() / 3;

        final int vx = clampFling(velX);
        final int vy = clampFling(velY);

        synchronized (this) {
            if (flingTimer != null) flingTimer.cancel();
            flingTimer = null;
        }
        scroller.fling(0, 0, vx, vy, -9999, 9999, -9999, 9999);
        final float startValue = currentScene().getViewParams().rotateY;
        // The turn direction flips at -90 degrees of tilt, matching the pivot switch in onDrag.
        final int dir = currentScene().getViewParams().rotateX > -90 ? 1 : -1;

        final Timer timer = new Timer();
        synchronized (this) {
            flingTimer = timer;
        }

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                synchronized (TiltGesture.this) {
                    if (flingTimer != timer) {
                        timer.cancel();
                        return;
                    }
                    if (scroller.computeScrollOffset()) {
                        // Only horizontal scroller travel turns the scene; the vertical velocity
                        // goes to animateAngle instead.
                        float value = startValue + dir * scroller.getCurrX();
                        if (currentScene() != null) currentScene().getViewParams().rotateY = value;
                    } else {
                        // When the fling runs out, SCENE2 is shown again, as in settle, unless
                        // this touch hid it.
                        if (!toggled) scheduleSceneReturn(500);
                        timer.cancel();
                    }
                }
            }
        };

        timer.scheduleAtFixedRate(task, 0, 2);
        velocityTracker.recycle();
        velocityTracker = null;

        // The tilt snaps to -45 or -135 degrees, chosen from the clamped vertical velocity.
        animateAngle(currentScene().getViewParams().rotateX, -45, -135, vy);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs before the base handling. ACTION_DOWN flips toggled and hides SCENE2 only on
        // the down that sets it to true.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // pinchLocked lasts for a single gesture.
                pinchLocked = false;
                break;
            case MotionEvent.ACTION_DOWN:
                pinchLocked = false;
                if (!toggled) {
                    sceneManager.hideScene("SCENE2");
                    toggled = true;
                } else toggled = false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Blocks all touch handling while the tilt animation runs.
     */
    @Override
    protected boolean isEnabled() {
        return !zoomAnimating;
    }

    private void setAngle(float value) {
        if (currentScene() != null) {
            currentScene().getViewParams().rotateX = value;
        }
    }

    private void animateAngle(float current, float a, float b, int velocity) {
        // A fast vertical release above 600 picks the end by direction: downward, which is
        // positive, gives b, and upward gives a. Otherwise the nearer end wins by the midpoint.
        // For example, with a -45 and b -135, vy 1200 gives -135, and vy 200 at tilt -70 gives
        // -45.
        float dest = Math.abs(velocity) > 600 ? velocity > 0 ? b : a : current > (a + b) * 0.5f ? a : b;
        ValueAnimator animator = ValueAnimator.ofFloat(current, dest);
        // The duration scales with the share of the full range still to travel. From -70 to -45
        // that is 25 of 90, so about 556 ms, clamped to between 100 and 1300 ms.
        long duration = (long) (2000f * Math.abs(current - dest) / Math.abs(b - a));
        if (duration < 100) duration = 100;
        else if (duration > 1300) duration = 1300;
        // OvershootInterpolator briefly passes the target before settling on it.
        animator.setDuration(duration).setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setAngle(value);
            }
        });
        animator.addListener(new AnimationEndAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the flag lets isEnabled accept touches again.
                zoomAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                zoomAnimating = true;
            }

        });
        animator.start();
    }
}
