/*
 * Draws a loading gauge: a grey image, then a white image revealed from the bottom up in
 * proportion to a 0–100 progress, with the percentage as text beneath.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velravik.player.R;

public class LoadingView extends View {
  private Bitmap mGreyBm;
  private Bitmap mWhiteBm;
  private int mProgress;
  private Paint mTextPaint;

  public LoadingView(Context context) {
    super(context);
    init();
  }

  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    mGreyBm = BitmapFactory.decodeResource(getResources(), R.drawable.loading_grey);
    mWhiteBm = BitmapFactory.decodeResource(getResources(), R.drawable.loading_white);
    mTextPaint = new Paint();
    mTextPaint.setColor(Color.WHITE);
    mTextPaint.setTextSize(30f);
  }

  public int getProgress() {
    return mProgress;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.save();
    canvas.drawBitmap(mGreyBm, 0, 0, null);
    canvas.restore();
    canvas.save();
    int h = mWhiteBm.getHeight();
    int w = mWhiteBm.getWidth();
    // Top edge of the white part. With h 100 and progress 30, offY is 70, so only the bottom 30
    // rows are white. Progress is not clamped.
    float offY = h * (100 - mProgress) / 100.0f;
    canvas.clipRect(0, offY, w, h);
    canvas.drawBitmap(mWhiteBm, 0, 0, null);
    canvas.restore();
    String progress = mProgress + "%";
    // Centers the text over the white image's width, with the shift doing the halving, and puts
    // its baseline 30 px below the image.
    canvas.drawText(progress, (((int) (w - mTextPaint.measureText(progress))) >> 1), h + 30,
        mTextPaint);
  }

  /**
   * Ignores the parent's specs: the size is the grey image plus 50 px of height for the text.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(mGreyBm.getWidth(), mGreyBm.getHeight() + 50);
  }

  public void setProgress(int progress) {
    this.mProgress = progress;
    invalidate();
  }
}
