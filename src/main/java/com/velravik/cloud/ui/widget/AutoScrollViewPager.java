/*
 * Advances the pager one page every mInterval milliseconds with a task that reposts itself on the
 * view's message queue, wrapping from the last page to the first. startAutoScroll and
 * stopAutoScroll guard the task with mScrolling, so repeated start calls post only one chain. Each
 * page change, by timer or by swipe, goes through the page-change listener to selectIndicator,
 * which selects the indicator at the same index and clears all others.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A pager that turns to the next page every interval, round to the first, and marks the
 * indicator of the page shown as selected.
 */
public class AutoScrollViewPager extends ViewPager {

    private long mInterval = 3000;
    private boolean mScrolling;
    private List<View> mIndicators;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                // The modulo wraps the index: with 4 pages, from page 3 the next is (3 + 1) % 4 =
                // 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    private void selectIndicator(int position) {
        if (mIndicators == null) {
            return;
        }
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setSelected(i == position);
        }
    }

    public void setIndicator(List<View> indicators) {
        mIndicators = indicators;
        selectIndicator(getCurrentItem());
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        if (!mScrolling) {
            mScrolling = true;
            postDelayed(mScrollTask, mInterval);
        }
    }

    public void stopAutoScroll() {
        mScrolling = false;
        removeCallbacks(mScrollTask);
    }
}
