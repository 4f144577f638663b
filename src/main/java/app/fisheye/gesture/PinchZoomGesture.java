/*
 * Rotates and scales SCENE1 from touch input. A one-finger drag turns rotateY by the change in the
 * finger's angle around the view centre. On release, the fling continues that rotation: a Timer
 * polls the shared Scroller every 2 ms and writes rotateY. A pinch changes the model scale within
 * fixed bounds, and if the last pinch step spread the fingers, settle hides the scene and animates
 * from SCENE1 to SCENE2. The drag handler, the fling starter and the timer thread all touch
 * flingTimer and rotateY while holding this object's lock, so a new drag or fling always takes
 * over from a running one.
 */
package app.fisheye.gesture;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import app.camera.controller.FisheyeController;
import app.camera.matrix.ModelTransform;
import app.fisheye.scene.Scene;
import com.galvotra.fisheye.util.AnimationEndAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class PinchZoomGesture extends GestureHandler {

    /**
     * Each pinch step sets this from the sign of its spread change, and settle reads it on release
     * to start the SCENE1 to SCENE2 transition.
     */
    private volatile boolean zoomPending = false;
    private boolean resetPending = false;
    /**
     * Holds the timer of the running fling. It is replaced or cleared only under the object's
     * lock, and a timer task stops itself once it is no longer the current timer.
     */
    private Timer flingTimer;

    public PinchZoomGesture(FisheyeController sceneManager, Context context, int width, int height) {
        super(sceneManager, context, width, height);
    }

    @Override
    protected void onFling(MotionEvent event) {

        float x = MotionEventCompat.getX(event, activePointer);
        float y = MotionEventCompat.getY(event, activePointer);
        // Velocities are in pixels per second and are divided by 3 before clamping.
        velocityTracker.computeCurrentVelocity(1000);

        int velX = (int) velocityTracker.getXVelocity() / 3;
        int velY = (int) (velocityTracker.getYVelocity() / 3);

        // The axis is chosen from the raw velocities, before clampFling can raise a small
        // component to its minimum.
        final boolean horizontal = Math.abs(velX) > Math.abs(velY);

        final int vx = clampFling(velX);
        final int vy = clampFling(velY);

        synchronized (this) {
            if (flingTimer != null) flingTimer.cancel();
            flingTimer = null;
        }
        // The fling starts at 0, so getCurrX and getCurrY later give the travelled offset in
        // pixels, bounded to ±9999.
        scroller.fling(0, 0, vx, vy, -9999, 9999, -9999, 9999);
        final float startValue = currentScene().getViewParams().rotateY;

        final Timer timer = new Timer();
        synchronized (this) {
            flingTimer = timer;
        }
        // The sign follows where the finger lifted. A horizontal fling below the centre gives 1
        // and one above gives -1. A vertical fling right of the centre gives -1 and one left of it
        // gives 1. A rightward fling below the centre therefore raises rotateY, just as onDrag
        // does for that motion.
        int dir = horizontal ? y > viewSize.y / 2 ? 1 : -1 : x > viewSize.x / 2 ? -1 : 1;

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                synchronized (PinchZoomGesture.this) {
                    // A newer fling or a drag has replaced or cleared flingTimer, so this timer
                    // stops without writing.
                    if (flingTimer != timer) {
                        timer.cancel();
                        return;
                    }
                    if (scroller.computeScrollOffset()) {
                        // rotateY is set absolutely from startValue plus the scroller offset, so
                        // late or skipped ticks do not add up error.
                        float value = horizontal ? startValue + dir * scroller.getCurrX() : startValue + dir * scroller.getCurrY();
                        if (currentScene() != null) currentScene().getViewParams().rotateY = value;
                    } else {
                        timer.cancel();
                    }
                }
            }
        };

        // The task runs immediately and then every 2 ms on the timer's own thread.
        timer.scheduleAtFixedRate(task, 0, 2);
        // The tracker is recycled here, and the base obtains a new one on the next event.
        velocityTracker.recycle();
        velocityTracker = null;

    }

    /**
     * When the gesture ended on a spreading pinch, switches from SCENE1 to SCENE2 with an
     * animation, unless an animation is already running.
     */
    @Override
    protected void settle() {
        if (zoomPending && !animating) {
            sceneManager.hideScene(currentScene().getSceneName());
            zoomPending = false;
            ValueAnimator animator = sceneManager.animateBetween("SCENE1", "SCENE2");
            animator.addListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing animating lets the base accept touches again.
                    super.onAnimationEnd(animation);
                    animating = false;
                    if (sceneManager.getCurrentScene() != null && sceneManager.getCurrentScene().getSceneName()
                            .equalsIgnoreCase("SCENE1")) {
                        sceneManager.selectScene("SCENE2");
                    }
                    Scene scene2 = sceneManager.getScene("SCENE2");
                    Scene scene1 = sceneManager.getScene("SCENE1");

                    if (scene2 != null && scene1 != null) {

                        // rotateY is saved around restoreSnapshot and put back, then copied to
                        // SCENE2 so both scenes keep the rotation the user reached.
                        float rotY = scene1.getViewParams().rotateY;
                        scene1.restoreSnapshot();
                        scene1.getViewParams().rotateY = rotY;
                        scene2.getViewParams().rotateY = rotY;

                        // Shows the now-current scene again after 6000 ms.
                        if (sceneManager.getCurrentScene() != null)
                            sceneManager.showSceneDelayed(6000, sceneManager.getCurrentScene()
                                    .getSceneName());
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    // Set at start, so the base ignores touches for the whole transition.
                    animating = true;
                }
            });
            animator.start();
        } else if (resetPending) {
            sceneManager.showSceneDelayed(6000, currentScene().getSceneName());
        }
    }

    /**
     * Every gesture in this class acts on SCENE1.
     */
    protected Scene currentScene() {
        return sceneManager.getScene("SCENE1");
    }

    /**
     * Coordinates are taken relative to the view centre. For example, with a 1080 by 1920 view,
     * moving from (640, 960) to (540, 1060) goes from angle 0 to 90, so rotateY drops by 90.
     */
    @Override
    protected void onDrag(MotionEvent event) {
        int w = (int) viewSize.x, h = (int) viewSize.y;
        float halfW = w / 2f, halfH = h / 2f;
        float diag = (float) Math.sqrt(w * w + h * h);

        float x = MotionEventCompat.getX(event, activePointer);
        float y = MotionEventCompat.getY(event, activePointer);

        PointF c1 = new PointF(x - halfW, y - halfH);
        PointF c2 = new PointF(lastX - halfW, lastY - halfH);
        float dA = angleDelta(c1, c2);
        // The running fling is cancelled under the lock before the write, so a finger drag always
        // overrides a fling and no timer tick overwrites it.
        synchronized (this) {
            if (flingTimer != null) flingTimer.cancel();
            flingTimer = null;
            currentScene().getViewParams().rotateY += -dA;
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
        // The spread change is made relative to the diagonal. For a 1080 by 1920 view the diagonal
        // is about 2203, so spreading the fingers by 220 px gives a factor near 0.1 and adds about
        // 0.2 to each scale.
        float factor = diff / (float) Math.sqrt(w * w + h * h);

        // Add scale factor to scaleX, scaleY and scaleZ
        ModelTransform trans = currentScene().getViewParams();
        trans.scaleX += 2 * factor;
        trans.scaleY += 2 * factor;
        trans.scaleZ += 2 * factor;

        // Only the last pinch step decides: a step that ends unchanged or inward leaves
        // zoomPending false.
        if (factor > 0) {
            zoomPending = true;
        } else {
            zoomPending = false;
        }

        // The lower bound shrinks for portrait views. At 1080 by 1920 the ratio is 0.5625, so the
        // minimum scale is about 0.29. Landscape views keep 0.52.
        float viewRatio = viewSize.x < viewSize.y ? viewSize.x / viewSize.y : 1f;
        float scaleMinVal = 0.52f * viewRatio;
        trans.scaleX = Math.max(scaleMinVal, trans.scaleX);
        trans.scaleY = Math.max(scaleMinVal, trans.scaleY);
        trans.scaleZ = Math.max(scaleMinVal, trans.scaleZ);

        // Scale is capped at 2 on every axis.
        trans.scaleX = Math.min(2, trans.scaleX);
        trans.scaleY = Math.min(2, trans.scaleY);
        trans.scaleZ = Math.min(2, trans.scaleZ);
        // Store current touch positions as the previous ones
        prevX1 = x1;
        prevY1 = y1;
        prevX2 = x2;
        prevY2 = y2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
