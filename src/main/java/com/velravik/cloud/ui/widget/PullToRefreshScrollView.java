package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view that asks its listener to refresh when it is pulled down from the top.
 */
public class PullToRefreshScrollView extends ScrollView {

    public interface OnPullToRefreshListener {
        void onRefresh();
    }

    private OnPullToRefreshListener mListener;
    private float mDownY = -1;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = getScrollY() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // A pull of a fifth of the view's height, started at the top, refreshes.
                if (mDownY >= 0 && ev.getY() - mDownY > getHeight() / 5f && mListener != null) {
                    mListener.onRefresh();
                }
                mDownY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
