/*
 * Draws channel rectangles over a single screen, keeps one channel selected and reports taps on
 * it. multiDraw stores the rectangles and keeps the selection valid, and onDraw outlines each one.
 * onTouchEvent sends every event first through ScreenBit.handleTouch, which drives this cover's
 * own TouchEventHandler for camera turns and zoom. It then sends the event to a GestureDetector,
 * whose single tap picks the channel under the finger. Taps are reported as taps on the bound
 * ScreenBit, so listeners see the same view whether or not this cover lies over the screen.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velravik.player.entity.MultiChannel;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lies over a screen that shows a recorder's channels in one picture: draws the channels' borders,
 * the selected one in the border colour, picks the channel a tap lands on, and passes the touches on
 * like a screen. Integrated (one channel alone), it draws no borders.
 */
public class MultiDividerCover extends Attacher {
    /**
     * The cover's own list: multiDraw clears it and copies the given elements in, so later changes
     * to the caller's list do not show until the next multiDraw.
     */
    private final List<MultiChannel> mChannels = new ArrayList<>();
    private final Paint mPaint = new Paint();
    private int mSelectedBorderColor = Color.YELLOW;
    private int mSelectedBorderWidth = 2;
    /**
     * A channel number, not an index into mChannels; it stays 0 until multiDraw or a tap sets it.
     */
    private int mSelectedChannel;
    private boolean mIntegrate;
    private ScreenBit mScreenBit;
    private OnSingleClickListener mOnSingleClickListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    /**
     * A handler of its own, so this cover's pinch, drag and camera-turn state is kept apart from
     * any ScreenBit's handler.
     */
    private final TouchEventHandler mTouchEventHandler = new TouchEventHandler();
    private final GestureDetector mGestureDetector;

    public MultiDividerCover(Context context) {
        super(context);
        // Clears the View flag that lets a view skip onDraw, so the borders are drawn.
        setWillNotDraw(false);
        // STROKE outlines each rectangle instead of filling it, so the video under the cover stays
        // visible.
        mPaint.setStyle(Paint.Style.STROKE);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The hit test is half-open, with min inclusive and max exclusive, so a tap
                // exactly on a shared edge goes to the channel whose min lies on it. The loop does
                // not break, so where rectangles overlap the last match wins. A tap outside all of
                // them keeps the old selection but is still reported.
                for (MultiChannel channel : mChannels) {
                    if (e.getX() >= channel.getMinPoint().x && e.getX() < channel.getMaxPoint().x
                            && e.getY() >= channel.getMinPoint().y && e.getY() < channel.getMaxPoint().y) {
                        mSelectedChannel = channel.getChannel();
                        invalidate();
                    }
                }
                if (mOnSingleClickListener != null) {
                    // Falls back to the cover itself when no ScreenBit has been bound.
                    mOnSingleClickListener.onSingleClick(mScreenBit != null ? mScreenBit : MultiDividerCover.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnDoubleClickListener != null) {
                    mOnDoubleClickListener.onDoubleClick(mScreenBit != null ? mScreenBit : MultiDividerCover.this);
                }
                return true;
            }
        });
    }

    /**
     * The screen this cover lies over; taps are reported as taps on it.
     */
    public void bindScreenBit(ScreenBit screenBit) {
        mScreenBit = screenBit;
    }

    public void multiDraw(List<MultiChannel> channels) {
        mChannels.clear();
        mChannels.addAll(channels);
        // Keeps the current selection if the new list still has it. For example, with channel 3
        // selected and new channels 1 and 2, channel 1 becomes selected. An empty list leaves the
        // old number unchanged.
        if (!channels.isEmpty() && !containsSelected()) {
            mSelectedChannel = channels.get(0).getChannel();
        }
        invalidate();
    }

    private boolean containsSelected() {
        for (MultiChannel channel : mChannels) {
            if (channel.getChannel() == mSelectedChannel) {
                return true;
            }
        }
        return false;
    }

    public int getSelectedChannel() {
        return mSelectedChannel;
    }

    public void setIntegrate(boolean integrate) {
        mIntegrate = integrate;
        invalidate();
    }

    public void setSelectedBorderColor(int color) {
        mSelectedBorderColor = color;
        invalidate();
    }

    public void setSelectedBorderWidth(int width) {
        mSelectedBorderWidth = width;
        invalidate();
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mOnSingleClickListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mOnDoubleClickListener = listener;
    }

    public void setOnScreenTouchListener(OnScreenTouchListener listener) {
        mTouchEventHandler.setOnScreenTouchListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When integrated, only super's drawing runs, with no borders at all.
        if (mIntegrate) {
            return;
        }
        for (MultiChannel channel : mChannels) {
            boolean selected = channel.getChannel() == mSelectedChannel;
            mPaint.setColor(selected ? mSelectedBorderColor : Color.DKGRAY);
            mPaint.setStrokeWidth(selected ? mSelectedBorderWidth : 1);
            canvas.drawRect(channel.getMinPoint().x, channel.getMinPoint().y, channel.getMaxPoint().x,
                    channel.getMaxPoint().y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch handling runs before gesture detection. Returning true claims the whole gesture,
        // so the following move and up events keep arriving here.
        ScreenBit.handleTouch(mTouchEventHandler, event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
