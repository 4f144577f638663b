/*
 * A pill-shaped on/off switch drawn entirely on the canvas. A click flips checked through
 * ClickWrapper, which drives a rebound spring toward 1 (on) or 0 (off). Each spring update maps
 * the value to the knob position, the height of the off-state fill and a border color blended from
 * the default to the on color, then redraws. Geometry is computed on the first pre-draw after
 * layout. Non-animated changes wait for the next pre-draw to apply the end state directly and then
 * snap the spring.
 */
package com.galvotra.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

public class SmoothToggleButton extends View {

    /**
     * Spring value 0 is off and 1 is on; it only drives drawing while a listener is attached
     * between attach and detach.
     */
    private com.facebook.rebound.Spring animator;
    private Paint paint;
    private RectF rect;
    private int defaultBorderColor;
    private int borderColor;
    private int borderWidth;
    private int indicatorColor;
    private int radius;
    /**
     * startX and endX are the knob-center limits; indicatorHeight is the height of the off-state
     * fill and shrinks to 0 when on.
     */
    private int startX, endX, indicatorX, centerY, indicatorHeight;
    private boolean checked = false;
    private int statusOnColor;
    private int statusOffColor;
    private OnToggleListener toggleListener;
    private ClickWrapper clickWrapper;
    /**
     * A one-shot flag: setToggleStatus resets it to true after every use.
     */
    private boolean canAnimate;

    /**
     * Installed as the view's real click listener so the state flips before any user listener
     * runs. The user's listener is kept as the delegate.
     */
    private class ClickWrapper implements OnClickListener {
        private OnClickListener delegate;

        public void setDelegate(OnClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onClick(View v) {
            // Order: flip state, start the animation, notify the toggle listener, then the
            // delegate.
            checked = !checked;
            setToggleStatus(checked);
            if (toggleListener != null) toggleListener.onToggle(SmoothToggleButton.this, checked);
            if (delegate != null) delegate.onClick(v);
        }
    }

    public SmoothToggleButton(Context context) {
        super(context);
        init(context);
    }

    public SmoothToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmoothToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // initialize defaults
        canAnimate = true;
        statusOnColor = Color.parseColor("#0CC156");
        statusOffColor = Color.WHITE;
        defaultBorderColor = Color.parseColor("#B4B4B4");
        borderColor = defaultBorderColor;
        borderWidth = dpToPx(context, 1);
        indicatorColor = Color.WHITE;
        checked = false;

        // init Paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setStyle(Paint.Style.FILL);

        // init animator
        animator = SpringSystem.create().createSpring();
        // Origami tension 50 and friction 5 set how fast and how springy the knob moves.
        animator.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50.0, 5.0));

        // super set on click
        if (clickWrapper == null) clickWrapper = new ClickWrapper();
        // Calls super to bypass the override, leaving the delegate unset.
        super.setOnClickListener(clickWrapper);

        // compute drawing values once the view is laid out
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on its first call, so geometry is computed once, after layout has given
                // a real width and height.
                getViewTreeObserver().removeOnPreDrawListener(this);
                getInitialValues();
                return true;
            }
        });
    }

    /**
     * Example: w=100, h=40, borderWidth=2 give radius 18, indicatorX and centerY 20, startX 20,
     * endX 80 and indicatorHeight 36.
     */
    private void getInitialValues() {
        int w = getWidth();
        int h = getHeight();
        radius = (h - borderWidth * 2) / 2;
        indicatorX = radius + borderWidth;
        centerY = radius + borderWidth;

        startX = indicatorX;
        endX = w - radius - borderWidth;

        indicatorHeight = radius * 2;
        rect = new RectF();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getIndictorColor() {
        return indicatorColor;
    }

    public OnToggleListener getOnToggleSwitchListener() {
        return toggleListener;
    }

    public int getStatusOffColor() {
        return statusOffColor;
    }

    public int getStatusOnColor() {
        return statusOnColor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh listener is added on each attach, and onDetachedFromWindow removes all of them.
        animator.addListener(new com.facebook.rebound.SimpleSpringListener() {
            @Override
            public void onSpringUpdate(com.facebook.rebound.Spring spring) {
                super.onSpringUpdate(spring);
                double val = spring.getCurrentValue();
                updateAnimationFrame(val);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.removeAllListeners();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        rect.set(0, 0, w, h);
        // draw border
        paint.setColor(borderColor);
        // A corner radius of half the height makes the ends fully round.
        canvas.drawRoundRect(rect, rect.height() / 2, this.rect.height() / 2, paint);

        // find expected range
        int range = (endX - startX > 0) ? endX - startX : 1;
        // draw toggle start point (oval)
        rect.set(
                indicatorX - radius,
                centerY - indicatorHeight / 2,
                endX + radius * (endX - indicatorX) / range,
                centerY + indicatorHeight / 2
        );
        // The fill's right edge shrinks from endX+radius when the knob is at startX to endX when
        // it reaches endX. With the example above, indicatorX=50 gives 80+18*30/60=89.
        paint.setColor(statusOffColor);
        canvas.drawRoundRect(rect, rect.height() / 2, this.rect.height() / 2, paint);

        // draw inactive button border
        rect.set(
                indicatorX - radius - borderWidth,
                centerY - radius - borderWidth,
                indicatorX + radius + borderWidth,
                centerY + radius + borderWidth
        );
        // A ring one borderWidth wider than the knob, drawn beneath it.
        paint.setColor(borderColor);
        canvas.drawRoundRect(rect, rect.height() / 2, this.rect.height() / 2, paint);

        // draw indicator
        rect.set(
                indicatorX - radius,
                centerY - radius,
                indicatorX + radius,
                centerY + radius
        );
        paint.setColor(indicatorColor);
        canvas.drawRoundRect(rect, rect.height() / 2, this.rect.height() / 2, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setBorderColor(int borderColor) {
        // Stored as the off color; it is shown at once only while unchecked, otherwise it takes
        // effect on the next animation toward off.
        defaultBorderColor = borderColor;
        if (!checked) this.borderColor = borderColor;
        postInvalidate();
    }

    public void setBorderWidth(int borderWidth) {
        // Geometry from getInitialValues is not recomputed here; the new width enters it only when
        // that method next runs.
        this.borderWidth = borderWidth;
        postInvalidate();
    }

    public void setCanAnimate(boolean canAnimate) {
        this.canAnimate = canAnimate;
    }

    public void setChecked(boolean checked) {
        // Always animates; use the two-argument overload to skip the animation.
        setCheckedAnimated(checked);
    }

    public void setIndictorColor(int indictorColor) {
        indicatorColor = indictorColor;
        postInvalidate();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (clickWrapper == null) clickWrapper = new ClickWrapper();
        clickWrapper.setDelegate(listener);
        super.setOnClickListener(clickWrapper);
    }

    public void setOnToggleSwitchListener(OnToggleListener onToggleSwitchListener) {
        this.toggleListener = onToggleSwitchListener;
    }

    public void setStatusOffColor(int statusOffColor) {
        this.statusOffColor = statusOffColor;
        postInvalidate();
    }

    public void setStatusOnColor(int statusOnColor) {
        this.statusOnColor = statusOnColor;
        // Unlike the other setters this uses invalidate, so it must be called on the UI thread.
        invalidate();
    }

    /**
     * The animated path sets the spring's target and lets updateAnimationFrame draw each step. The
     * other path sets the final state on the next pre-draw and moves the spring's current value,
     * so later animations start from the new end.
     */
    protected void setToggleStatus(final boolean checked) {
        if (checked) {
            if (canAnimate) {
                animator.setEndValue(1.0);
            } else {
                // update UI without animation
                setWithNoAnimationState(checked);
                // update animator state
                animator.setCurrentValue(1.0);
            }
        } else {
            if (canAnimate) {
                animator.setEndValue(0.0);
            } else {
                // update UI without animation
                setWithNoAnimationState(checked);
                // update animator state
                animator.setCurrentValue(0.0);
            }
        }
        // reset for the next animation
        // default animate
        canAnimate = true;
    }

    /**
     * Deferred to a pre-draw so the view has its size. Geometry is recomputed first and then the
     * knob fields are overridden.
     */
    void setWithNoAnimationState(final boolean checked) {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                getInitialValues();
                if (checked) {
                    indicatorX = endX;
                    indicatorHeight = 0;
                    borderColor = statusOnColor;
                    invalidate();
                } else {
                    indicatorX = startX;
                    // The full inner height matches what updateAnimationFrame gives at value 0.
                    indicatorHeight = getHeight() - borderWidth * 2;
                    borderColor = defaultBorderColor;
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setChecked(boolean checked, boolean animate) {
        setCheckedInternal(checked, animate);
    }

    public void setCheckedAnimated(boolean checked) {
        setCheckedInternal(checked, true);
    }

    public void setCheckedInternal(boolean checked, boolean animate) {
        // Returns early when nothing changes, leaving canAnimate untouched. Programmatic changes
        // never call the toggle listener; only ClickWrapper does.
        if (checked == this.checked) return;
        this.checked = checked;
        canAnimate = animate;
        setToggleStatus(this.checked);
    }

    /**
     * Example with startX 20 and endX 80: val 0.5 gives indicatorX 50 and half the full off-fill
     * height. The spring can pass beyond 0..1 while moving, which extrapolates every mapped value.
     */
    protected void updateAnimationFrame(double val) {
        indicatorX = (int) SpringUtil.mapValueFromRangeToRange(val, 0.0, 1.0, startX, endX);
        // Uses 1-val so the fill is full when off and empty when on.
        indicatorHeight = (int) SpringUtil.mapValueFromRangeToRange(1.0 - val, 0.0, 1.0, 0.0, getHeight() - borderWidth * 2);

        int defR = Color.red(defaultBorderColor);
        int defG = Color.green(defaultBorderColor);
        int defB = Color.blue(defaultBorderColor);

        int onR = Color.red(statusOnColor);
        int onG = Color.green(statusOnColor);
        int onB = Color.blue(statusOnColor);

        int evalR = (int) SpringUtil.mapValueFromRangeToRange(val, 0.0, 1.0, defR, onR);
        int evalG = (int) SpringUtil.mapValueFromRangeToRange(val, 0.0, 1.0, defG, onG);
        int evalB = (int) SpringUtil.mapValueFromRangeToRange(val, 0.0, 1.0, defB, onB);

        // Clamping keeps each channel in 0..255 when the spring's value runs past its range.
        borderColor = Color.rgb(clampColor(evalR), clampColor(evalG), clampColor(evalB));
        postInvalidate();
    }

    /**
     * onToggle receives the view and the new state after a click.
     */
    public interface OnToggleListener {
        public void onToggle(View view, boolean isOn);
    }

    // utility methods
    private final static int dpToPx(Context context, float dp) {
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Adding 0.5 rounds to the nearest pixel: 1dp at density 2.625 is 3.125, giving 3.
        return (int) (dp * dm.density + 0.5);
    }

    private int clampColor(int color) {
        if (color < 0) color = 0;
        if (color > 255) color = 255;
        return color;
    }
}
