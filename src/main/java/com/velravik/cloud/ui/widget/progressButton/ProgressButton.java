/*
 * Draws a transfer's state as a ring or a disc. Each state method stores the state, and complete
 * and setProgress also store the percentage, then invalidates so onDraw repaints from those fields
 * alone. onDraw always draws the full oval, filled green when complete and as a light grey outline
 * otherwise, and in the progress state adds a blue arc over it.
 */
package com.velravik.cloud.ui.widget.progressButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The start/pause button of a transfer row: an empty ring when idle, a grey ring while preparing,
 * the done share of the ring in blue while running and a full green disc when complete.
 */
public class ProgressButton extends View {

    public enum ProgressState {
        IDLE, PREPARING, PROGRESS, COMPLETE
    }

    private ProgressState mState = ProgressState.IDLE;
    private int mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(6);
    }

    public void idle() {
        mState = ProgressState.IDLE;
        invalidate();
    }

    public void preparing() {
        mState = ProgressState.PREPARING;
        invalidate();
    }

    public void complete() {
        mState = ProgressState.COMPLETE;
        mProgress = 100;
        invalidate();
    }

    public void setProgress(int progress) {
        mState = ProgressState.PROGRESS;
        mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public ProgressState getState() {
        return mState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 4-pixel inset keeps the 6-pixel stroke, centred on the oval's edge, inside the
        // view's bounds.
        mOval.set(4, 4, getWidth() - 4, getHeight() - 4);
        mPaint.setStyle(mState == ProgressState.COMPLETE ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setColor(mState == ProgressState.COMPLETE ? Color.rgb(0x2e, 0xa0, 0x43) : Color.LTGRAY);
        canvas.drawOval(mOval, mPaint);
        if (mState == ProgressState.PROGRESS) {
            mPaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
            // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 360
            // * 25 / 100 = 90 degrees.
            canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mPaint);
        }
    }
}
