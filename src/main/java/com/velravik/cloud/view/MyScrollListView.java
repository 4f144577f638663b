package com.velravik.cloud.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * The transfer list: its rows slide right to show their check boxes in edit mode, and its height
 * grows or shrinks between none and the target height, the completed list's header following it.
 */
public class MyScrollListView extends ListView {

    public int mTargetHeight;
    private int mSlideState;
    private int mExpandState;
    private boolean mMoving;
    private Point mPrimaryPosition;

    public MyScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 when the rows are in place, 1 when slid right.
     */
    public int getSlideState() {
        return mSlideState;
    }

    public void slideRight() {
        mSlideState = 1;
        scrollRows(-(int) (48 * getResources().getDisplayMetrics().density + 0.5f));
    }

    public void slideLeft() {
        mSlideState = 0;
        scrollRows(0);
    }

    private void scrollRows(int x) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).scrollTo(x, 0);
        }
    }

    /**
     * 0 when not spread to the target height, 1 when spread.
     */
    public int getExpandState() {
        return mExpandState;
    }

    public void expandMax() {
        setListHeight(mTargetHeight);
        mExpandState = 1;
    }

    public void expandMin() {
        setListHeight(0);
        mExpandState = 0;
    }

    /**
     * Sets the height, kept between none and the target height; the header below follows in the
     * layout.
     */
    public void expandeTo(int height, Touch2FlingTextView header) {
        setListHeight(mTargetHeight > 0 ? Math.min(height, mTargetHeight) : height);
        mExpandState = 0;
    }

    private void setListHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = Math.max(0, height);
        setLayoutParams(params);
    }

    public void setPrimaryPositon(Point point) {
        mPrimaryPosition = point;
    }

    public void setTargetHeight(int targetHeight) {
        mTargetHeight = targetHeight;
    }

    public boolean isMoving() {
        return mMoving;
    }

    void setMoving(boolean moving) {
        mMoving = moving;
    }
}
