/*
 * Extends ListView with a pull-down header that holds a search box above a refresh area, and an
 * optional footer that appears when the list is scrolled to its end. Both start hidden by a
 * negative top padding equal to their measured height. While the user drags, onTouchEvent moves
 * the header by changing its padding; on release it snaps the header shut, leaves only the search
 * box in view, or starts a refresh. currentState goes back and forth between PULL_REFRESH and
 * RELEASE_REFRESH while dragging, becomes REFRESHING on release, and returns to PULL_REFRESH only
 * through completeRefresh, which the owner must call after a refresh or a load-more finishes.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    public RefreshListView(Context context) {
        super(context);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Gets every scroll callback after this view's own handling, because the list registers itself
     * as its own scroll listener.
     */
    OnAdapterScrollStateChangedListener listener;
    private final int PULL_REFRESH = 0;// 下拉刷新 0
    private final int RELEASE_REFRESH = 1;// 松手刷新 1
    private final int REFRESHING = 2;// 正在刷新 2

    private View headerView;
    private int headerViewHeight;
    private int footerViewHeight;
    private int currentState = PULL_REFRESH;
    private RotateAnimation upAnimation;
    private RotateAnimation downAnimation;
    private TextView tv_state;
    private TextView tv_time;
    private ImageView iv_arrow;
    private ProgressBar pb_rotate;

    /**
     * Y position of the last ACTION_DOWN; drag distances in onTouchEvent are measured from it.
     */
    private int downY;
    private View footerView;
    private boolean isLoadingMore = false;
    private OnLoadMoreListener loadMoreListener;
    private RelativeLayout rl_search;
    /**
     * Height of the search box part of the header; a top padding of -headerViewHeight +
     * searchBoxHeight shows only that part.
     */
    private int searchBoxHeight;
    private EditText et_search;
    // 若是否显示search box
    private boolean isSearchShown = false;
    // 是否显示加载更多
    private boolean showLoadMore = false;
    // 是否包含下拉刷新
    private boolean isIncloudPush = true;

    private OnRefreshListener refreshListener;

    private OnClickSearchListener searchListener;

    /**
     * 获取系统时间，自定义时间格式
     */
    private String getCurrentTime() {
        // Two-digit year and 24-hour clock; a new formatter is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * 初始化头和脚就可以
     */
    private void init() {
        // The scroll listener is this view itself, so setting another one through
        // setOnScrollListener would replace it and stop load-more detection.
        setOnScrollListener(this);
        initHeaderView();
        initRotateAnimation();
        initFooterView();
        // Must run after initHeaderView, which is where et_search is looked up.
        et_search.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (searchListener != null) {
                    searchListener.onClickSearch();
                }
            }
        });
    }

    private void initFooterView() {
        footerView = View.inflate(getContext(), R.layout.velravik_cloud_layout_footer, null);
        // Measured with unspecified bounds before it is attached, so its height is known and the
        // footer can start hidden.
        footerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        footerViewHeight = footerView.getMeasuredHeight();
        footerView.setPadding(0, -footerViewHeight, 0, 0);
        addFooterView(footerView);
    }

    /**
     * 初始化头
     */
    private void initHeaderView() {
        headerView = View.inflate(getContext(), R.layout.velravik_cloud_layout_header, null);
        iv_arrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
        pb_rotate = (ProgressBar) headerView.findViewById(R.id.pb_rotate);
        tv_state = (TextView) headerView.findViewById(R.id.tv_state);
        tv_time = (TextView) headerView.findViewById(R.id.tv_time);
        tv_time.setText(
                getContext().getString(R.string.velravik_cloud_latest_refresh, getCurrentTime()));
        rl_search = (RelativeLayout) headerView.findViewById(R.id.rl_search);
        et_search = (EditText) headerView.findViewById(R.id.velravik_cloud_clear_et);

        // 以未指定模式测量头布局，获取其高度
        headerView.measure(0, 0);
        // A spec of 0 is UNSPECIFIED with no size, so these are the layout's natural heights; the
        // search box height comes from the same measure pass.
        headerViewHeight = headerView.getMeasuredHeight();
        searchBoxHeight = rl_search.getMeasuredHeight();
        headerView.setPadding(0, -headerViewHeight, 0, 0);
        addHeaderView(headerView);
    }

    /**
     * 初始化动画
     */
    private void initRotateAnimation() {
        // The up animation turns the arrow half a turn and fillAfter keeps it there; the down
        // animation goes on from -180 to -360, which leaves the arrow pointing as it started.
        upAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        upAnimation.setDuration(300);
        // 设置是否保持动画结束时的状态
        upAnimation.setFillAfter(true);
        downAnimation = new RotateAnimation(-180, -360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        downAnimation.setDuration(300);
        downAnimation.setFillAfter(true);
    }

    /**
     * 根据当前状态刷新头布局
     */
    private void refreshHeaderView() {
        // Called only when the state changes, so each animation starts once per crossing and not
        // on every move.
        switch (currentState) {
            case PULL_REFRESH:
                tv_state.setText(R.string.velravik_cloud_pull_to_refresh);
                iv_arrow.startAnimation(downAnimation);
                break;
            case RELEASE_REFRESH:
                tv_state.setText(R.string.velravik_cloud_release_to_refresh);
                iv_arrow.startAnimation(upAnimation);
                break;
            case REFRESHING:
                iv_arrow.clearAnimation();
                iv_arrow.setVisibility(View.INVISIBLE);
                pb_rotate.setVisibility(View.VISIBLE);
                tv_state.setText(R.string.velravik_cloud_refreshing);
                break;

            default:
                break;
        }
    }

    /**
     * The threshold is paddingTop 0, where the header is fully in view: reaching it in
     * PULL_REFRESH arms a refresh, and moving back above it disarms one. Neither branch touches
     * the REFRESHING state.
     */
    private void switchState(int currentPaddingTop) {
        // 切换到下拉刷新状态
        if (currentPaddingTop < 0 && currentState == RELEASE_REFRESH) {
            currentState = PULL_REFRESH;
            refreshHeaderView();
        }// 切换到松手刷新状态
        else if (currentPaddingTop >= 0 && currentState == PULL_REFRESH) {
            currentState = RELEASE_REFRESH;
            refreshHeaderView();
        }
    }

    /**
     * 完成刷新
     */
    public void completeRefresh() {
        // The search box is reset as well, so after a refresh the header closes completely.
        isSearchShown = false;
        if (isLoadingMore) {
            // 隐藏脚布局
            footerView.setPadding(0, -footerViewHeight, 0, 0);
            isLoadingMore = false;
        }
        if (currentState == REFRESHING) {
            // Position 1 is the first row after the header.
            setSelection(1);
            // 隐藏头布局
            headerView.setPadding(0, -headerViewHeight, 0, 0);
            // 更改当前状态
            currentState = PULL_REFRESH;
            // Restores what the REFRESHING case of refreshHeaderView hid.
            pb_rotate.setVisibility(View.INVISIBLE);
            iv_arrow.setVisibility(View.VISIBLE);
            tv_state.setText(R.string.velravik_cloud_pull_to_refresh);
            tv_time.setText(getContext()
                    .getString(R.string.velravik_cloud_latest_refresh, getCurrentTime()));
        }
    }

    /**
     * 隐藏头
     */
    public void hideHeader() {
        // Closes the whole header, search box included, without changing currentState or
        // isSearchShown.
        if (headerView != null) {
            headerView.setPadding(0, -headerViewHeight, 0, 0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int surplusItem, int visibleItemCount, int allItemCount) {
        if (listener != null) {
            listener.onScroll(view, surplusItem, visibleItemCount, allItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount() includes the footer, so with load-more on this fires when the last row is
        // reached while idle. isLoadingMore blocks repeats until completeRefresh().
        if (showLoadMore && scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && getLastVisiblePosition() == getCount() - 1 && !isLoadingMore) {
            isLoadingMore = true;
            footerView.setPadding(0, 0, 0, 0);
            // After the footer is shown, this scrolls to the end so it comes into view before the
            // listener is told.
            setSelection(getCount());
            if (loadMoreListener != null) {
                loadMoreListener.onLoadingMore();
            }
        }
        if (listener != null) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With pull refresh off, every touch goes straight to ListView and the header is left as
        // it is.
        if (!isIncloudPush) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // During a refresh, drags fall through to normal scrolling while the header stays
                // open at padding 0.
                if (currentState == REFRESHING) {
                    break;
                }
                // The cast applies to the difference, and the integer division by 3 damps the
                // drag, so the header moves one pixel for every three of finger travel.
                int diff = (int) (ev.getY() - downY) / 3;

                // paddingTop也可以理解为顶部填充
                // paddingTop == 0 完全显示
                // paddingTop == - headerViewHeight完全隐藏
                // 只有顶部完全显示时，才需要响应式下拉刷新
                if (isSearchShown) {// 已显示
                    // Starts from the search-box-only position. With headerViewHeight 150 and
                    // searchBoxHeight 50, a 300-pixel drag gives diff 100 and padding -150 + 50 +
                    // 100 = 0, which switchState turns into RELEASE_REFRESH.
                    int currentPaddingTop = -headerViewHeight + searchBoxHeight + diff;
                    if (currentPaddingTop > -headerViewHeight
                            && getFirstVisiblePosition() == 0) {
                        headerView.setPadding(0, currentPaddingTop, 0, 0);
                        switchState(currentPaddingTop);
                        return true;

                    } else if (currentPaddingTop <= -headerViewHeight) {
                        Log.i("RefreshListView", "paddingTop开始小于-headerViewHeight");
                        // Dragging up past the closed position pushes the header further off,
                        // jumps the list to the first row after the header, and consumes the
                        // event.
                        headerView.setPadding(0, currentPaddingTop, 0, 0);
                        setSelectionAfterHeaderView();
                        Log.i("RefreshListView", "getFirstVisiblePosition():"
                                + getFirstVisiblePosition());
                        return true;
                    }

                } else {// 未显示
                    // With the same heights and no search box shown, a 300-pixel drag gives -150 +
                    // 100 = -50, still pull-to-refresh, and 450 pixels are needed to reach 0.
                    int currentPaddingTop = -headerViewHeight + diff;
                    // paddingTop也可以理解为顶部填充
                    // paddingTop == 0 完全显示
                    // paddingTop == - headerViewHeight完全隐藏
                    // 只有顶部完全显示时，才需要响应式下拉刷新
                    if (currentPaddingTop > -headerViewHeight
                            && getFirstVisiblePosition() == 0) {
                        // Only while the header is the first visible item, so a pull in the middle
                        // of the list scrolls normally.
                        headerView.setPadding(0, currentPaddingTop, 0, 0);
                        switchState(currentPaddingTop);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentState == PULL_REFRESH) {
                    // The padding left by the last move decides where the header snaps.
                    int currentPaddingTop = headerView.getPaddingTop();

                    // At or beyond the closed position the header is closed; the release is
                    // consumed only when the search box had been open.
                    if (currentPaddingTop <= -headerViewHeight) {
                        headerView.setPadding(0, -headerViewHeight, 0, 0);
                        Log.i("RefreshListView", "松手时currentPaddingTop==-headerViewHeight");
                        if (isSearchShown) {
                            isSearchShown = false;
                            return true;
                        } else {
                            isSearchShown = false;
                        }
                    } else if (currentPaddingTop < -headerViewHeight + searchBoxHeight / 2) {
                        // Below half the search box, that is under -125 with the heights above,
                        // the header closes; otherwise the else branch shows just the search box
                        // at -100.
                        headerView.setPadding(0, -headerViewHeight, 0, 0);
                        isSearchShown = false;
                    } else {
                        headerView.setPadding(0, -headerViewHeight + searchBoxHeight, 0, 0);
                        isSearchShown = true;
                    }

                    // A release from an in-between position is consumed; one with the header
                    // already at the search-box position or closed falls through to ListView.
                    if (currentPaddingTop != -headerViewHeight + searchBoxHeight
                            && currentPaddingTop > -headerViewHeight) {
                        return true;
                    }
                } else if (currentState == RELEASE_REFRESH) {
                    // The header opens fully and stays open, since REFRESHING holds until
                    // completeRefresh.
                    headerView.setPadding(0, 0, 0, 0);
                    currentState = REFRESHING;
                    refreshHeaderView();
                    if (refreshListener != null) {
                        refreshListener.onPullRefresh();
                    }
                    return true;
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Off by default, so the footer is never shown until this is set.
     */
    public void setIncludeLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
    }

    public void setIncludePushRefresh(boolean isIncloudPush) {
        this.isIncloudPush = isIncloudPush;
    }

    public void setOnAdapterScrollStateChangedListener(
            OnAdapterScrollStateChangedListener listener) {
        this.listener = listener;
    }

    public void setOnClickSearchListener(OnClickSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public interface OnAdapterScrollStateChangedListener {
        void onScroll(AbsListView view, int surplusItem, int visibleItemCount, int allItemCount);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    public interface OnClickSearchListener {
        void onClickSearch();
    }

    public interface OnLoadMoreListener {
        public void onLoadingMore();
    }

    public interface OnRefreshListener {
        void onPullRefresh();
    }
}
