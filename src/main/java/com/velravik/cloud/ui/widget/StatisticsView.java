/*
 * Draws a circle split into two pie slices whose angles come from the total and used sizes passed
 * to setData, starting at the three o'clock position and going clockwise. onMeasure forces a
 * square as tall as the given height and creates both paints, so drawing depends on a measure pass
 * having run first. Until setData is called the slices are 60 and 300 degrees.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class StatisticsView extends View {
    private Paint mUserPaint;
    private Paint mUnUsePaint;
    private String mUseColor = "#cccccc";
    private String mUnUseColor = "#0cc156";
    private int totalAngle = 360;
    private float unAngle = 60, uAngle = 300;
    private int temp = 5;

    public StatisticsView(Context context) {
        super(context);
    }

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        mUnUsePaint = new Paint();
        mUnUsePaint.setColor(Color.parseColor(mUnUseColor));
        mUnUsePaint.setStyle(Paint.Style.FILL);
        mUnUsePaint.setAntiAlias(true);

        mUserPaint = new Paint();
        mUserPaint.setColor(Color.parseColor(mUseColor));
        mUserPaint.setStyle(Paint.Style.FILL);
        mUserPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The first slice is inset by temp pixels on each side, so it is drawn smaller than the
        // second.
        canvas.drawArc(new RectF(temp, temp, width - temp, width - temp), 0, unAngle, true,
                mUnUsePaint);
        if (uAngle > 0) {
            canvas.drawArc(new RectF(0, 0, width, width), unAngle, uAngle, true, mUserPaint);
        }
        super.onDraw(canvas);
    }

    private int width, height;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Width is replaced by height, so the view is always a square of the available height.
        width = height;
        init();
        setMeasuredDimension(width, width);
    }

    public void setData(long totalgSize, long useSize) {
        // Example: total 100, used 25 gives (75 / 100) * 360 = 270 degrees for the first slice and
        // 90 for the second.
        unAngle = ((totalgSize - useSize) * 1.0f) / totalgSize * 360;
        uAngle = 360 - unAngle;
        // When unAngle comes out above 360, uAngle would be negative, so it is set to zero and the
        // first slice fills the circle.
        if (uAngle < 0) {
            uAngle = 0;
            unAngle = 360;
        }
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }
}
