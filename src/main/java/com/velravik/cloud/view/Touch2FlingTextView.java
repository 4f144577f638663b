/*
 * Turns vertical drags on this view into new heights for the linked list view: each move adds the
 * finger's travel since the last event to the list's current height and passes the result to
 * expandeTo. While a drag lasts, this view and the list are both marked as moving. Without a
 * linked list it behaves as a plain TextView.
 */
package com.velravik.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The completed list's header: dragging it up or down resizes the transfer list above it.
 */
public class Touch2FlingTextView extends TextView {

    private MyScrollListView mListView;
    /**
     * Raw screen Y of the previous event, so the step does not depend on where this view sits.
     */
    private float mLastY;
    private boolean mMoving;

    public Touch2FlingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListView(MyScrollListView listView) {
        mListView = listView;
    }

    public boolean isMoving() {
        return mMoving;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoving = true;
                mListView.setMoving(true);
                // A finger going from raw Y 900 to 930 over a 400 px list asks for 430; dragging
                // up gives a negative step and shrinks the list.
                mListView.expandeTo(mListView.getHeight() + (int) (event.getRawY() - mLastY), this);
                mLastY = event.getRawY();
                break;
            default:
                // Up, cancel or any other action ends the drag for both views.
                mMoving = false;
                mListView.setMoving(false);
                break;
        }
        // Returns true for every action, so the view keeps getting the moves that follow a down.
        return true;
    }
}
