/*
 * Handles touch gestures on the first dome scene. Pinching zooms the controller's viewport between
 * the scene's zoom and 4.0. Dragging pans the first scene's camera centre. Settle either switches
 * to the second scene after a spread or eases the current scene's camera centre back to the
 * origin. onTouchEvent cancels a running reset, flips toggled on each down and passes the event to
 * the base class. zoomed is set in onPinch and read and cleared by settle. animating, true while
 * the switch runs, makes onPinch and settle return early.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import app.camera.controller.FisheyeController;
import app.camera.matrix.LookAt;
import app.fisheye.scene.Scene;
import com.galvotra.fisheye.util.AnimationEndAdapter;

public class PinchSceneHandler extends GestureHandler {
	
	/**
	 * The overshoot tension of 2.0 carries the reset slightly past the origin before it settles.
	 */
	TimeInterpolator interpolator = new OvershootInterpolator(2.0f);
	/**
	 * Set by any pinch step that spreads the fingers; settle clears it when it starts the scene
	 * switch.
	 */
	private boolean zoomed;

	public PinchSceneHandler(FisheyeController controller, Context context, int w, int h) {
		super(controller, context, w, h);
		new Handler(Looper.getMainLooper()) {
			
			@Override
			public void handleMessage(Message msg) {
				animateReset();
				super.handleMessage(msg);
			};
		};
	}
	
	private boolean resetRunning;
	/**
	 * Runs a fraction from 0 to 1. The update listener moves both centres from their captured
	 * starts toward 0, so with startCenterY of 0.4 a fraction of 0.5 gives 0.2.
	 */
	private ValueAnimator zoomAnimator;
	private void animateReset() {
		// A reset that is already running is left alone. resetRunning is set only once the animator
		// has started.
		if (resetRunning) {
			return;
		}
		final Scene scene = sceneManager.getCurrentScene();
		final float startCenterY = scene.getCameraParams().centerY;
		final float startCenterX = scene.getCameraParams().centerX;
		if (zoomAnimator == null) {
			zoomAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
			zoomAnimator.setDuration(600).setInterpolator(interpolator);
		}
		
		// Drops the previous run's listeners, which captured the start values and scene of that
		// earlier call.
		zoomAnimator.removeAllUpdateListeners();
		zoomAnimator.removeAllListeners();
		
		zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float scale = (Float) animation.getAnimatedValue();
				LookAt lookAt = scene.getCameraParams();
				lookAt.centerY = startCenterY - (startCenterY - 0.0f) * scale;
				lookAt = scene.getCameraParams();
				lookAt.centerX = startCenterX - (startCenterX - 0.0f) * scale;
			}
		});
		zoomAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {
				resetRunning = true;
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				resetRunning = false;
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {}
		});
		zoomAnimator.setFloatValues(0.0f, 1.0f);
		zoomAnimator.start();
	}
	
	@Override
	protected void settle() {
		// No new switch or reset starts while a scene switch is animating.
		if (animating) {
			return;
		}
		// Without a spread during the gesture, the camera simply eases back to the origin.
		if (!zoomed) {
			animateReset();
			return;
		}
		zoomed = false;
		// The first scene is hidden by its own name before the animation to the second scene.
		sceneManager.hideScene(getFirstScene().getSceneName());
		Log.d("pinch", "changeSceneToScene2");
		ValueAnimator animator = sceneManager.animateBetween("DomeSceneHorizontal1", "DomeSceneHorizontal2");
		animator.addListener(new AnimationEndAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				animating = false;
				// If the controller still reports the first scene once the animation ends, the
				// second scene is selected.
				if (sceneManager.getCurrentScene() != null && sceneManager.getCurrentScene().getSceneName().equalsIgnoreCase("DomeSceneHorizontal1")) {
					sceneManager.selectScene("DomeSceneHorizontal2");
				}
				Scene scene2 = sceneManager.getScene("DomeSceneHorizontal2");
				Scene scene1 = sceneManager.getScene("DomeSceneHorizontal1");
				if (scene2 != null && scene1 != null) {
					// The yaw (rotateY) is read before restoreSnapshot and written back to both scenes,
					// so the switch keeps the direction the user was looking.
					float heading = scene1.getViewParams().rotateY;
					scene1.restoreSnapshot();
					scene1.getViewParams().rotateY = heading;
					scene2.getViewParams().rotateY = heading;
					final FisheyeController sm = sceneManager;
					// Unlike the fling handler, this reshow after 6000 ms does not depend on a
					// flag.
					if (sm.getCurrentScene() != null) {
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
	}

	@Override
	protected void onPinch(MotionEvent event) {
		// Pinches are ignored during the scene switch, so the viewport does not change under it.
		if (animating) {
			return;
		}
			float x1 = MotionEventCompat.getX(event, activePointer);
			float y1 = MotionEventCompat.getY(event, activePointer);
			
			float x2 = MotionEventCompat.getX(event, secondPointer);
			float y2 = MotionEventCompat.getY(event, secondPointer);

			PointF l1 = new PointF(prevX2 - prevX1, prevY2 - prevY1);
			PointF l2 = new PointF(x2 - x1, y2 - y1);
			float l = l2.length() - l1.length();
			int viewWidth = (int) viewSize.x;
			int viewHeight = (int) viewSize.y;
			float s = l / (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
			s *= 2f;

			// The current zoom is the viewport width over the view width. With a zoom of 1.5 and s
			// of 0.2, this gives 1.7, capped at 4.0 and held at least at the scene's zoom. The
			// viewport is then sized to it about the view centre.
			float scale = s + (float) sceneManager.getViewport().width / (float)viewSize.x;
			scale = Math.max(getFirstScene().getZoom(), Math.min(4.0f, scale));
			// zoomed is set even when the scale is held at a bound, as long as the fingers moved
			// apart.
			sceneManager.updateViewport(scale, scale, 1f);
			// spreading the fingers marks the view for the scene switch on release
			if (s > 0) {
				zoomed = true;
			}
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
	
	protected Scene getFirstScene() {
		return sceneManager.getScene("DomeSceneHorizontal1");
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
		if (Math.abs(tX) >= 0.001f) {
			sqr = Math.pow(tX, 2f);
			// Squaring while keeping the sign makes movement grow with drag speed: 10 px gives 100 and
			// -10 gives -100. The check above keeps abs(tX) away from zero.
			r = sqr * tX / Math.abs(tX);
			float centerX = getFirstScene().getCameraParams().centerX;
			// The full step is applied here, so 10 px on a 1080 px wide view moves centerX by
			// about 0.0926. The clamp bounds are the controller limits divided by 5.
			centerX -= (float) r / w;
			centerX = Math.max(sceneManager.getMinZoom() / 5.0f, centerX);
			centerX = Math.min(sceneManager.getZoomScale() / 5.0f, centerX);
			getFirstScene().getCameraParams().centerX = centerX;
		}
		// lastX and lastY are still updated, so the next delta starts from this event.
		if (Math.abs(tY) < 0.001f) {
			lastX = x;
			lastY = y;
			return;
		}
		sqr = Math.pow(tY, 2f);
		r = sqr * tY / Math.abs(tY);
		float centerY = getFirstScene().getCameraParams().centerY;
		// Moving the finger up (negative tY) raises centerY, clamped between getMinZoomOffset and
		// getMaxZoom.
		centerY += (float) -r / h;
		centerY = Math.max(sceneManager.getMinZoomOffset(), centerY);
		centerY = Math.min(sceneManager.getMaxZoom(), centerY);
		getFirstScene().getCameraParams().centerY = centerY;
		lastX = x;
		lastY = y;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A running reset is cancelled before its start callback has set resetRunning; once it
		// has, the animator is known to exist.
		if (!resetRunning) {
			if (zoomAnimator != null && zoomAnimator.isRunning()) {
				zoomAnimator.cancel();
			}
		}
		else {
			zoomAnimator.cancel();
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Downs alternate. The first hides DomeSceneHorizontal1 and sets toggled, and the
				// next down clears it.
				if (!toggled) {
					sceneManager.hideScene("DomeSceneHorizontal1");
					toggled = true;
				}
				else {
					toggled = false;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				
				if (!toggled) {
					onTapRelease();
				}
		}
		return super.onTouchEvent(event);
	}
	
	private void onTapRelease() {
		
	}
	
	/**
	 * Flings have no effect here; only drags move this scene's camera.
	 */
	@Override
	protected void onFling(MotionEvent event) {
	}
	
	public void release() {
	}

}
