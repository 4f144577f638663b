/*
 * Handles touch gestures on the second dome scene. A pinch resizes the controller's viewport about
 * the view centre. Drags and flings shift that scene's camera centre. On settle, the handler
 * either animates back to the first scene or eases the current scene's vertical camera centre back
 * to zero. onTouchEvent runs on every event: it stops any fling timer and scale-back, flips the
 * toggled flag on each down, and then passes the event to the base class. snapBack is set by
 * onPinch and read by settle to choose the scene switch. flingTimer is shared between the touch
 * thread and a timer thread under the handler's own lock.
 */
package app.fisheye.gesture;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import app.camera.controller.FisheyeController;
import app.fisheye.scene.Scene;
import com.galvotra.fisheye.util.AnimationEndAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class FlingSceneHandler extends GestureHandler {
	/**
	 * The overshoot tension of 2.0 makes the scale-back pass zero slightly before settling on it.
	 */
	TimeInterpolator interpolator = new OvershootInterpolator(2.0f);
	/**
	 * Set by onPinch once the pinch reaches or drops below the scene's zoom; settle reads and
	 * clears it.
	 */
	private boolean snapBack;
	/**
	 * Created on the first scale-back and reused after that; its listeners and value range are
	 * replaced on each run.
	 */
	private ValueAnimator resetAnimator;

	/**
	 * Only read in settle's end listener; when true, the current scene is shown again after 6000
	 * ms.
	 */
	private boolean switchAfter = false;
	/**
	 * Timer of the newest fling. onFling replaces it and onTouchEvent clears it. The lock on this
	 * guards it, because the timer task reads it on its own thread.
	 */
	private Timer flingTimer;
	
	public FlingSceneHandler(FisheyeController controller, Context context, int w, int h) {
		super(controller, context, w, h);
		new Handler(Looper.getMainLooper()) {
			
			@Override
			public void handleMessage(Message msg) {
				animateScaleBack();
				super.handleMessage(msg);
			};
		};
	}
	
	/**
	 * True from the animator's start until its end. Android also sends onAnimationEnd after a
	 * cancel, so the flag clears either way.
	 */
	private boolean scaleBackRunning;
	/**
	 * Animates the current scene's camera centerY from its value at call time down to 0 over 500
	 * ms, unless a scale-back is already running.
	 */
	private void animateScaleBack() {
		if (scaleBackRunning) {
			return;
		}
		final Scene scene = sceneManager.getCurrentScene();
		final float startCenterY = scene.getCameraParams().centerY;
		if (resetAnimator == null) {
			resetAnimator = ValueAnimator.ofFloat(startCenterY, 0.0f);
			resetAnimator.setDuration(500).setInterpolator(interpolator);
		}
		
		// Drops the listeners of the previous run, which captured that run's scene, so only the
		// scene read above is updated.
		resetAnimator.removeAllUpdateListeners();
		resetAnimator.removeAllListeners();
		
		resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				scene.getCameraParams().centerY = value;
			}
		});
		resetAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {
				scaleBackRunning = true;
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				scaleBackRunning = false;
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {}
		});
		// The range is set again because ofFloat fixed the start value from the first call only.
		resetAnimator.setFloatValues(startCenterY, 0.0f);
		resetAnimator.start();
	}
	
	/**
	 * Only when the current scene is DomeSceneHorizontal2 is that scene shown again after 500 ms;
	 * any other scene is left untouched.
	 */
	private void restoreScene() {
		if (sceneManager.getCurrentScene().getSceneName().equals("DomeSceneHorizontal2")) {
			sceneManager.showSceneDelayed(500L, "DomeSceneHorizontal2");
		}
	}

	@Override
	protected void onPinch(MotionEvent event) {
			float x1 = MotionEventCompat.getX(event, activePointer);
			float y1 = MotionEventCompat.getY(event, activePointer);
			
			float x2 = MotionEventCompat.getX(event, secondPointer);
			float y2 = MotionEventCompat.getY(event, secondPointer);

			// l1 is the finger span from the positions stored at the end of the last call, l2 is
			// the span now, and l is the growth in pixels.
			PointF l1 = new PointF(prevX2 - prevX1, prevY2 - prevY1);
			PointF l2 = new PointF(x2 - x1, y2 - y1);
			float l = l2.length() - l1.length();
			int viewWidth = (int) viewSize.x;
			int viewHeight = (int) viewSize.y;
			// The growth is divided by the view diagonal and doubled. On a 1080x1920 view the
			// diagonal is about 2203, so a 110 px spread gives s of about 0.1.
			float s = l / (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
			s *= 2f;
			// Adds s to the current zoom, which is the viewport width over the view width, and
			// caps the result at 4.0.
			float scale = s + (float) sceneManager.getViewport().width / (float)viewSize.x;
			scale = Math.min(4.0f, scale);
			// below the scene's zoom the viewport is held at that zoom and marked to switch back on release
			if (scale <= sceneManager.getCurrentScene().getZoom()) {
				snapBack = true;
				// The viewport is held at the scene's zoom and centred. At zoom 1.5 on a 1080 px
				// wide view, w is 1620 and left is -270.
				int w = (int) (viewSize.x * sceneManager.getCurrentScene().getZoom());
				int h = (int) (viewSize.y * sceneManager.getCurrentScene().getZoom());
				int left = (int) ((w - viewSize.x) / 2.0f * -1.0f);
				int top = (int) ((h - viewSize.y) / 2.0f * -1.0f);
				sceneManager.getViewport().x = left;
				sceneManager.getViewport().y = top;
				sceneManager.getViewport().width = w;
				sceneManager.getViewport().height = h;
			}
			else {
				snapBack = false;
				// The same centring as above, but at the pinch's own scale.
				int w = (int) (viewSize.x * scale);
				int h = (int) (viewSize.y * scale);
				int left = (int) ((w - viewSize.x) / 2.0f * -1.0f);
				int top = (int) ((h - viewSize.y) / 2.0f * -1.0f);
				sceneManager.getViewport().x = left;
				sceneManager.getViewport().y = top;
				sceneManager.getViewport().width = w;
				sceneManager.getViewport().height = h;
			}

			// Stores this call's positions so the next call measures its span change from here.
			prevX1 = x1;
			prevY1 = y1;
			prevX2 = x2;
			prevY2 = y2;

	}
	
	/**
	 * Sorts the view's width-to-height ratio against 1.1 into t as -1, 0 or 1.
	 */
	public void checkAspect() {
		double aspect = viewSize.x / (viewSize.y * 1f);
		int t = 1;
		if (aspect < 1.1) {
			t = -1;
		}
		else if (aspect == 1.1) {
			t = 0;
		}
	}

	@Override
	protected void settle() {
		// The scene switch runs only after a pinch at or below the scene zoom and only while no
		// switch animation is running. Otherwise control falls through to the scale-back check.
		if (snapBack && !animating) {
			snapBack = false;
			sceneManager.hideScene("DomeSceneHorizontal2");
			ValueAnimator animator = sceneManager.animateBetween("DomeSceneHorizontal2", "DomeSceneHorizontal1");
			animator.addListener(new AnimationEndAdapter() {
				@Override
				public void onAnimationCancel(Animator animation) {
					super.onAnimationCancel(animation);
				}
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// animating is set in onAnimationStart and cleared here, so it covers exactly
					// the switch animation.
					animating = false;
					// If the controller still reports the second scene once the animation ends,
					// the first scene is selected.
					if (sceneManager.getCurrentScene() != null && sceneManager.getCurrentScene().getSceneName().equalsIgnoreCase("DomeSceneHorizontal2")) {
						sceneManager.selectScene("DomeSceneHorizontal1");
					}
					Scene scene1 = sceneManager.getScene("DomeSceneHorizontal1");
					Scene scene2 = sceneManager.getScene("DomeSceneHorizontal2");
					if (scene1 != null && scene2 != null) {
						// The yaw (rotateY) is read before restoreSnapshot and copied to both scenes, so
						// the switch keeps the view direction.
						float heading = scene2.getViewParams().rotateY;
						scene2.restoreSnapshot();
						scene2.getViewParams().rotateY = heading;
						scene1.getViewParams().rotateY = heading;
						final FisheyeController sm = sceneManager;
						if (sm.getCurrentScene() != null && switchAfter) {
							sm.showSceneDelayed(6000L, sm.getCurrentScene().getSceneName());
						}
					}
				}
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					animating = true;
				}
			});
			animator.start();
			// Returning here keeps the scale-back from running over the scene switch.
			return;
		}
		if (!toggled) {
			animateScaleBack();
		}
	}

	@Override
	protected void onDrag(MotionEvent event) {
		float x = MotionEventCompat.getX(event, activePointer);
		float y = MotionEventCompat.getY(event, activePointer);
		float tX = x - lastX;
		float tY = y - lastY;
		float w = viewSize.x;
		float h = viewSize.y;
		double sqr;
		double r;
		// Moves under 0.001 px are skipped, which also keeps the sign division below away from
		// zero. r is the signed square of the move: 10 px gives 100 and -10 gives -100.
		if (Math.abs(tX) >= 0.001f) {
		sqr = Math.pow(tX, 2f);
		r = sqr * tX / Math.abs(tX);
		float centerX = getSecondScene().getCameraParams().centerX;
		// A 10 px drag on a 1080 px wide view moves centerX by 100/1080/5, about 0.0185, against
		// the finger. The result is clamped between getMinZoom and getZoomScale.
		centerX -= (float) r / w / 5.0f;
		centerX = Math.max(sceneManager.getMinZoom(), centerX);
		centerX = Math.min(sceneManager.getZoomScale(), centerX);
		getSecondScene().getCameraParams().centerX = centerX;
		}
		// lastX and lastY are still updated, so the next delta is measured from this event.
		if (Math.abs(tY) < 0.001f) {
			lastX = x;
			lastY = y;
			return;
		}
		sqr = Math.pow(tY, 2f);
		r = sqr * tY / Math.abs(tY);
		float centerY = getSecondScene().getCameraParams().centerY;
		// The sign is flipped, so moving the finger up (negative tY) raises centerY. The result is
		// clamped between getMinZoomOffset and getMaxZoom.
		centerY += (float) -r / h / 5.0f;
		centerY = Math.max(sceneManager.getMinZoomOffset(), centerY);
		centerY = Math.min(sceneManager.getMaxZoom(), centerY);
		getSecondScene().getCameraParams().centerY = centerY;
		lastX = x;
		lastY = y;
	}

	
	@Override
	protected void onFling(MotionEvent event) {
		float x = MotionEventCompat.getX(event, activePointer);
		float y = MotionEventCompat.getY(event, activePointer);
		// The velocity is computed in pixels per second, halved, and passed through clampFling
		// before the scroller flings from 0 within bounds of ±9999.
		velocityTracker.computeCurrentVelocity(1000);

	 	int velX = (int) velocityTracker.getXVelocity() / 2;
		int velY = (int) (velocityTracker.getYVelocity() / 2f);
		int ix = clampFling(velX);
		int iy = clampFling(velY);

		final Timer timer = new Timer();
		// Cancelling the old timer and installing the new one happen under the same lock the timer
		// task uses, so an older task sees that it has been replaced.
		synchronized (this) {
			if (flingTimer != null) {
				flingTimer.cancel();
			}
			scroller.fling(0, 0, ix, iy, -9999, 9999, -9999, 9999);
			flingTimer = timer;
		}
		// centerX is read once here. Each tick sets it to startX minus the scroller offset over
		// 100, so an offset of 500 puts it 5 units below startX, before the clamp.
		final float startX = getSecondScene().getCameraParams().centerX;
		// keeps moving the view horizontally while the fling scroller runs
		timer.scheduleAtFixedRate(new TimerTask() {
			
			@Override
			public void run() {
				synchronized (FlingSceneHandler.this) {
				// A task whose timer is no longer the current one, because a newer fling or a
				// touch replaced or cleared it, cancels itself.
				if (flingTimer != timer) {
					timer.cancel();
					return;
				}
				if (scroller.computeScrollOffset()) {
					float x1 = startX - scroller.getCurrX() / 100f;
					x1 = Math.max(sceneManager.getMinZoom(), x1);
					x1 = Math.min(sceneManager.getZoomScale(), x1);
					if (getSecondScene() != null) {
						getSecondScene().getCameraParams().centerX = x1;
					}
				}
				else {
					// Once the scroller reports it has finished, the timer stops.
					timer.cancel();
				}
				}
			}
		}, 0L, 20L);
		// The tracker field is null after this, so nothing here may use it until it is assigned
		// again.
		velocityTracker.recycle();
		velocityTracker = null;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch stops the scale-back and a running fling, so the finger takes over.
		synchronized (this) {
			if (flingTimer != null) {
				flingTimer.cancel();
				flingTimer = null;
			}
		}
		// A reset animator that is running is cancelled whether or not its start callback has set
		// scaleBackRunning yet. The flag is only set by that animator's own listener, so the
		// animator is non-null in the else branch.
		if (!scaleBackRunning) {
			if (resetAnimator != null && resetAnimator.isRunning()) {
				resetAnimator.cancel();
			}
		}
		else {
			resetAnimator.cancel();
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Downs alternate. The first hides DomeSceneHorizontal2 and sets toggled, and the
				// next down clears it.
				if (!toggled) {
					sceneManager.hideScene("DomeSceneHorizontal2");
					toggled = true;
				}
				else {
					toggled = false;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				
				// On up or cancel with toggled false, the second scene may be shown again after a
				// delay.
				if (!toggled) {
					restoreScene();
				}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * May return null; the fling task checks for that before writing.
	 */
	protected Scene getSecondScene() {
		return sceneManager.getScene("DomeSceneHorizontal2");
	}

	public void release() {
	}

}
