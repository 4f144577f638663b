/*
 * A frame overlay over a player that shows a thumbnail, a loading gauge, a retry button and a
 * no-video notice. Each child view is created on first use and afterwards only shown or hidden.
 * uiHandler drives the gauge: loadPb starts a count, onPlaying lets it reach 99 and posts a
 * dismiss, and hidePb cancels it. onTimeout shows the retry button, whose click calls the connect
 * listener and then hides the button.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.player.R;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.oss.util.LogUtil;

import java.io.File;

/**
 * 可以继承这个Attacher,去自定义对应的状态window
 */
public class Attacher extends FrameLayout {
  protected ImageView mThumbView;
  protected TextView mNoDataTips;
  protected LoadingView mLoadingView;
  protected ImageButton mRetryButton;
  protected String mThumbPath;
  protected int mProgress = 30;
  protected final int ACTION_LOAD = 2;
  protected final int ACTION_DISMISS_LOAD = 3;
  protected final int ACTION_DISMISS_RETRY = 4;
  /**
   * Ceiling the count stops at: 95 while loading, raised to 99 by onPlaying.
   */
  protected int waitProgress = 95;

  public Attacher(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public Attacher(Context context) {
    super(context);
  }

  public Attacher(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Runs on the looper of the thread that builds the view. ACTION_LOAD adds 1 and reposts itself
   * every 100 ms until mProgress meets waitProgress. Starting from 1, it reaches 95 after 94
   * ticks, about 9.4 s, then holds with nothing posted until onPlaying or hidePb.
   */
  Handler uiHandler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case ACTION_LOAD:
          if (mProgress < waitProgress && mLoadingView != null) {
            mProgress++;
            mLoadingView.setProgress(mProgress);
            sendEmptyMessageDelayed(ACTION_LOAD, 100);
          } else if (mProgress >= 99) {
            onHideLoadThumb();
            onHideLoadPd();
          }
          break;
        case ACTION_DISMISS_LOAD:
          onHideLoadThumb();
          onHideLoadPd();
          break;
        case ACTION_DISMISS_RETRY:
          mRetryButton.setVisibility(GONE);
          break;
        default:
          break;
      }
      super.handleMessage(msg);
    }
  };

  private void hideThumb() {
    if (mThumbView != null) {
      mThumbView.setVisibility(GONE);
    }
  }

  public void onHideLoadThumb() {
    hideThumb();
  }

  private void loadThumb(String thumb) {
    if (mThumbView == null) {
      mThumbView = new ImageView(getContext());
      mThumbView.setScaleType(ImageView.ScaleType.FIT_XY);
      LayoutParams lp = new LayoutParams(-1, -1);
      lp.setMargins(2, 2, 2, 2);
      mThumbView.setLayoutParams(lp);
      addView(mThumbView);
    }
    // A null path keeps the last one, so onShowLoadThumb(null) reloads the previous thumbnail. If
    // no path was ever set, the view is added but nothing loads and its visibility is left as is.
    if (thumb != null) {
      mThumbPath = thumb;
    }

    if (mThumbPath != null) {
      // Bypasses Glide's memory cache, shows black until the image arrives, and loads a tenth-size
      // preview first.
      Glide.with(getContext())
              .load(new File(mThumbPath))
              .apply(new RequestOptions().skipMemoryCache(true)
                      .placeholder(android.R.color.black))
              .thumbnail(0.1f)
              .into(mThumbView);
      mThumbView.setVisibility(VISIBLE);
    }
  }

  public void onShowLoadThumb(String thumb) {
    loadThumb(thumb);
  }

  public void onShowLoadPb() {
    loadPb();
  }

  private void loadPb() {
    if (mLoadingView == null) {
      mLoadingView = new LoadingView(getContext());
      LayoutParams lp = new LayoutParams(-2, -2);
      lp.gravity = Gravity.CENTER;
      mLoadingView.setLayoutParams(lp);
      addView(mLoadingView);
    }
    if (mRetryButton != null) {
      mRetryButton.setVisibility(GONE);
    }
    if (mNoDataTips != null) {
      mNoDataTips.setVisibility(View.GONE);
    }
    mProgress = 1;
    mLoadingView.setVisibility(VISIBLE);
    setWaitProgress(95);
    // Drops a dismiss still pending from an earlier onPlaying, so it cannot hide this new gauge.
    uiHandler.removeMessages(ACTION_DISMISS_LOAD);
    uiHandler.sendEmptyMessage(ACTION_LOAD);
  }

  private void setWaitProgress(int waitProgress) {
    this.waitProgress = waitProgress;
  }

  /**
   * Scale type is set only when this call creates the view. Later calls, or a view already made by
   * loadThumb with FIT_XY, keep the existing type. Visibility is not changed, so a hidden
   * thumbnail stays hidden.
   */
  public void loadThumbBitmap(Bitmap bitmap, boolean isCenter) {
    if (mThumbView == null) {
      mThumbView = new ImageView(getContext());
      if (isCenter) {
        mThumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      } else {
        mThumbView.setScaleType(ImageView.ScaleType.CENTER);
      }
      LayoutParams lp = new LayoutParams(-1, -1);
      lp.setMargins(2, 2, 2, 2);
      mThumbView.setLayoutParams(lp);
      addView(mThumbView);
    }
    mThumbView.setImageBitmap(bitmap);
  }

  public void loadThumbDrawable(Drawable drawable, boolean isCenter) {
    if (mThumbView == null) {
      mThumbView = new ImageView(getContext());
      if (isCenter) {
        mThumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      } else {
        mThumbView.setScaleType(ImageView.ScaleType.CENTER);
      }
      LayoutParams lp = new LayoutParams(-1, -1);
      lp.setMargins(2, 2, 2, 2);
      mThumbView.setLayoutParams(lp);
      addView(mThumbView);
    }
    mThumbView.setImageDrawable(drawable);
  }

  /**
   * 载入超时
   */
  public void onTimeout(final int type, final OnConnectListener cb) {
    onHideLoadThumb();
    onHideLoadPd();
    // The button is made once; each call binds its click to this call's type and cb.
    if (mRetryButton == null) {
      mRetryButton = new ImageButton(getContext());
      mRetryButton.setBackgroundResource(0);
      mRetryButton.setImageResource(R.drawable.refresh);
      LayoutParams lp = new LayoutParams(-2, -2);
      lp.gravity = Gravity.CENTER;
      mRetryButton.setLayoutParams(lp);
      addView(mRetryButton);
    }
    mRetryButton.setOnClickListener(reTryClick(type, cb));
    // Cancels a hide still pending from an earlier retry click, which would otherwise hide the
    // button just shown.
    uiHandler.removeMessages(ACTION_DISMISS_RETRY);
    mRetryButton.setVisibility(VISIBLE);
  }

  /**
   * 无视频数据
   */
  public void onNoDataView() {
    if (mNoDataTips == null) {
      mNoDataTips = new TextView(getContext());
      mNoDataTips.setGravity(Gravity.CENTER);
      mNoDataTips.setBackgroundColor(Color.BLACK);
      mNoDataTips.setTextColor(Color.WHITE);
      mNoDataTips.setTextSize(14f);
      mNoDataTips.setText(R.string.no_video);
      LayoutParams lp = new LayoutParams(-1, -1);
      lp.gravity = Gravity.CENTER;
      lp.setMargins(2, 2, 2, 2);
      mNoDataTips.setLayoutParams(lp);
      addView(mNoDataTips);
    }
    mNoDataTips.setVisibility(VISIBLE);
  }

  /**
   * 隐藏进度条
   */
  public void hidePb() {
    if (mRetryButton != null) {
      mRetryButton.setVisibility(GONE);
    }
    if (mNoDataTips != null) {
      mNoDataTips.setVisibility(View.GONE);
    }
    // Stops the count and any pending dismiss. The gauge keeps its current value until loadPb
    // resets it.
    uiHandler.removeMessages(ACTION_LOAD);
    uiHandler.removeMessages(ACTION_DISMISS_LOAD);
    if (mLoadingView != null) {
      mLoadingView.setVisibility(GONE);
    }
  }

  public void onHideLoadPd(){
    hidePb();
  }

  /**
   * Example: with the count held at 95, the immediate ACTION_LOAD moves it to 96. The dismiss 50
   * ms later calls hidePb, which hides the gauge and removes the next tick.
   */
  public void onPlaying() {
    LogUtil.e("SPlayer", "onPlaying");
    setWaitProgress(99);
    uiHandler.sendEmptyMessage(ACTION_LOAD);
    Message msg = Message.obtain();
    msg.what = ACTION_DISMISS_LOAD;
    uiHandler.sendMessageDelayed(msg, 50);
  }

  /**
   * 隐藏所有view
   */
  public void clear() {
    if (mRetryButton != null) {
      mRetryButton.setVisibility(View.GONE);
    }
    if (mLoadingView != null) {
      mLoadingView.setVisibility(View.GONE);
    }
    if (mThumbView != null) {
      mThumbView.setVisibility(GONE);
    }
    if (mNoDataTips != null) {
      mNoDataTips.setVisibility(View.GONE);
    }
  }

  public View.OnClickListener reTryClick(final int type, final OnConnectListener conn) {
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        onRetry(conn, type);
      }
    };
  }

  /**
   * The listener runs first. The button is hidden 100 ms later through ACTION_DISMISS_RETRY, and a
   * following onTimeout cancels that hide.
   */
  public void onRetry(OnConnectListener conn, int type) {
    conn.onRetry(type);
    Message msg = new Message();
    msg.what = ACTION_DISMISS_RETRY;
    uiHandler.sendMessageDelayed(msg, 100);
  }
}
