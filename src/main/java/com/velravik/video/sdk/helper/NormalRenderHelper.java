/*
 * Draws decoded frames into a TextureView. Pixel data is copied into an ARGB bitmap sized by
 * setVideoSize and drawn, optionally cropped, into a target rectangle covering the whole view or
 * one quarter of it, as set by setRenderOrientation. Nothing is drawn until both a bitmap and a
 * target rectangle exist, so a video size, an orientation and a laid-out view are needed first.
 * Pinch and drag input go through a lazily created GestureHandler whose callback stores the crop
 * and redraws the last frame. The first render call reports playback and cancels the 30 s timeout
 * that single-channel instances start when built.
 */
package com.velravik.video.sdk.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.callback.OnWindowSizeChangeListener;
import com.velravik.video.sdk.constant.RenderOrientation;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class NormalRenderHelper implements OnWindowSizeChangeListener{
	//默认播放30s超时
	private static final long DEFAULT_PLAY_TIME_OUT_TIME = 30 * 1000;
	private static final RenderOrientation DEFALUT_ORIENTATION = RenderOrientation.FULL;
	private int mVideoWidth = -1;
	private int mVideoHeight = -1;
	private int mRenderWindowWidth = -1;
	private int mRenderWindowHeight = -1;
	private Rect mRenderTargetRect = null;		//渲染目标位置尺寸大小.
	/**
	 * lockCanvas may change the dirty rect it receives, so it gets this copy and the target rect
	 * stays intact.
	 */
	private Rect mLocakcanvasRest = null;		//lockCanvas时所用的dirty.
	/**
	 * Null means the whole bitmap is drawn; otherwise it is the Rect owned by GestureHandler.
	 */
	private volatile Rect mClipBoundRect;   //需要显示的裁剪区域
	private RenderOrientation mOrientation = null;
	private Bitmap mRenderBitmap;
	private int mChannel = 0;
	
	private OnPlayerStateChangeListener mListener = null;
	/** 当前是否已显示出第一帧**/
	private volatile boolean mIsFirstFrameRendered = false;
	private Timer mPlayTimeoutTimer = null;						//播放超时
	private boolean mIsStopped = false;
	private boolean mIsMutilChannel;							//是否为多通道.
	private volatile boolean mStopTimeoutTimer = false;
	private TextureView mTextureView;
	private GestureHandler mGestureHandler;

	public NormalRenderHelper(TextureView textureView, boolean isMutilChannel){
		this.mTextureView = textureView;
		mIsMutilChannel = isMutilChannel;
		// Multi-channel instances never start the timeout, so onVideoTimout is only reported for
		// single-channel playback.
		if (!mIsMutilChannel) {
			startPlayTimeoutTask();
		}
	}
	
	/**
	 * 重新调整渲染尺寸.
	 */
	private synchronized void adjustRenderBitmap(int VideoWidth, int VideoHeight) {
		// The same size keeps the bitmap and sends no size notice. On OutOfMemoryError the old
		// bitmap is recycled and allocation retried once, and a second failure reaches the caller.
		// Width and height must be positive or createBitmap throws.
		if (mRenderBitmap != null && mRenderBitmap.getWidth()== VideoWidth && mRenderBitmap.getHeight() == VideoHeight) {
			return;
		}
		try {
			mRenderBitmap = Bitmap.createBitmap(VideoWidth, VideoHeight, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError error) {
			if (mRenderBitmap != null) {
				mRenderBitmap.recycle();
				mRenderBitmap = null;
			}
			System.gc();
			mRenderBitmap = Bitmap.createBitmap(VideoWidth, VideoHeight, Bitmap.Config.ARGB_8888);
		}
		notifyVideoSizeChange();
	}
	
	private boolean isStopped() {
		return mIsStopped;
	}

	private boolean isStoppedTimeoutTimer(){
		return mStopTimeoutTimer;
	}

	private void setStoppedTimeoutTimer(boolean isStopped){
		mStopTimeoutTimer = isStopped;
	}

	private void startPlayTimeoutTask(){
		if(mPlayTimeoutTimer == null){
			mPlayTimeoutTimer = new Timer();
		}
		setStoppedTimeoutTimer(false);
		// The timer thread checks for a first frame, but the notice is posted to the main thread.
		// There the stop and first-frame flags make it fire at most once and never after
		// stopPlayTimeoutTask or a first frame.
		mPlayTimeoutTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if(!isFirstFrameRendered()){
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new Runnable() {
						@Override
						public void run() {
							if(!isStoppedTimeoutTimer() && !isFirstFrameRendered()){
								notifyPlayTimeout();
								setStoppedTimeoutTimer(true);
							}
						}
					});
				}
			}
		}, DEFAULT_PLAY_TIME_OUT_TIME);
	}
	
	private void stopPlayTimeoutTask() {
		if(mPlayTimeoutTimer != null){
			mPlayTimeoutTimer.purge();
			mPlayTimeoutTimer.cancel();
			// A cancelled Timer cannot schedule again, so nulling it lets startPlayTimeoutTask
			// build a new one.
			mPlayTimeoutTimer = null;
		}
		setStoppedTimeoutTimer(true);
	}

	/**
	 * 调整实时渲染矩形尺寸大小.
	 */
	public void adjustRenderRect() {
		if (mTextureView != null) {
			// The view's own size overrides whatever updateRenderWindowSize stored; before layout
			// it is 0, no target rect is built, and render retries on every frame while the rect
			// is null.
			mRenderWindowWidth = mTextureView.getWidth();
			mRenderWindowHeight = mTextureView.getHeight();			
		}
		if (mOrientation != null && mRenderWindowHeight != 0 && mRenderWindowWidth != 0) {
			switch (mOrientation) {
			case FULL:
				mRenderTargetRect = new Rect(0, 0, mRenderWindowWidth, mRenderWindowHeight);
				break;
			case TOP_LEFT:
				// >> 1 halves, so a 1920x1080 view gives TOP_LEFT (0, 0, 960, 540) and
				// BOTTOM_RIGHT (960, 540, 1920, 1080).
				mRenderTargetRect = new Rect(0, 0, mRenderWindowWidth >> 1, mRenderWindowHeight >> 1);
				break;
			case TOP_RIGHT:
				mRenderTargetRect = new Rect(mRenderWindowWidth >> 1, 0, mRenderWindowWidth , mRenderWindowHeight >> 1);
				break;
			case BOTTOM_LEFT:
				mRenderTargetRect = new Rect(0, mRenderWindowHeight >> 1, mRenderWindowWidth >> 1, mRenderWindowHeight);
				break;
			case BOTTOM_RIGHT:
				mRenderTargetRect = new Rect(mRenderWindowWidth >> 1, mRenderWindowHeight >> 1, mRenderWindowWidth, mRenderWindowHeight);
				break;
			default:
				break;
			}
		}
		// Forwarded even when no rect was built, so gesture maths uses the latest window size.
		if(mGestureHandler != null) mGestureHandler.updateRenderSize(mRenderWindowWidth,mRenderWindowHeight);
	}
	
	/**
	 * 绘制黑色背景.
	 */
	public synchronized void drawBlack() {
		Canvas canvas = null;
		try {
			if(mRenderTargetRect == null){
				adjustRenderRect();
			}			
			if (mRenderTargetRect != null && mTextureView != null) {
				if(mLocakcanvasRest == null){
					mLocakcanvasRest = new Rect();
				}
				mLocakcanvasRest.set(mRenderTargetRect);
				canvas = mTextureView.lockCanvas(mLocakcanvasRest);
				if(canvas != null) {
					canvas.drawColor(Color.BLACK);
				}
			}
		} catch (Exception e) {
		    DanaLog.e("TextureTest", "e ;  " + e.getMessage());
			e.printStackTrace();
			SystemClock.sleep(5);
		}finally {
			if (canvas != null) {
				try {
					mTextureView.unlockCanvasAndPost(canvas);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}		
		}

	}
	
		
	public int getChannel() {
		return mChannel;
	}
	
	public boolean isFirstFrameRendered() {
		return mIsFirstFrameRendered;
	}

	public void notifyFirstFrameRendered() {
		if(mListener != null) {
			mListener.onVideoPlaying(mChannel);
		}
	}
	
	public void notifyPlayTimeout() {
		if(mListener != null){
			mListener.onVideoTimout();
		}
	}
	
	public void notifyVideoSizeChange() {
		if(mListener != null) {
			mListener.onVideoSizeChange(mChannel, mVideoWidth, mVideoHeight);
		}
	}
	

	@Override
	public void onWindowSizeChange(int width, int height) {
		updateRenderWindowSize(width, height);
	}

	/**
	 * Synchronized with stop(), so a frame is never drawn from a bitmap that is being recycled.
	 */
	public synchronized void render(ByteBuffer pixels) {
		if(isStopped()){
			return;
		}
		Canvas canvas = null;
		try {
			if(pixels != null){
			    // Rewinding makes the copy start at position 0; copyPixelsFromBuffer throws if the
			    // buffer holds fewer bytes than the bitmap, which the catch below absorbs. A null
			    // buffer redraws the last frame, as the gesture callback does.
			    pixels.rewind();
			    if(mRenderBitmap != null){
                    mRenderBitmap.copyPixelsFromBuffer(pixels);
			    }
			}
			
			if(mRenderTargetRect == null){
				adjustRenderRect();
			}
			if (mRenderBitmap != null && mRenderTargetRect != null && mTextureView != null) {  //渲染流程够了,再锁定画布.
				if(mLocakcanvasRest == null) {
					mLocakcanvasRest = new Rect();
				}
				mLocakcanvasRest.set(mRenderTargetRect);
				canvas = mTextureView.lockCanvas(mLocakcanvasRest);
				if(canvas != null) {
					// A null clip draws the whole bitmap scaled into the target rect; a crop is
					// stretched to fill it, which produces the zoom.
					canvas.drawBitmap(mRenderBitmap, mClipBoundRect, mRenderTargetRect, null);
				}
			}
		} catch (Exception e) {
		    DanaLog.e("TextureTest", "e ;  " + e.getMessage());
			e.printStackTrace();
			SystemClock.sleep(5);
		}finally {
			if (canvas != null) {
				try {
					mTextureView.unlockCanvasAndPost(canvas);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		
		}		
		// Reached after every call that was not stopped, skipped or failed draws included, so the
		// first such call notifies on the calling thread and cancels the timeout.
		if (!isFirstFrameRendered()) {
			setFirstFrameRendered(true);
			notifyFirstFrameRendered();
			stopPlayTimeoutTask();
		}
	}

	public void setChannel(int channel) {
		this.mChannel = channel;
	}

	/**
	 * Monitors are reentrant, so the callback's render(null) runs inside this call on the same
	 * thread. The handler starts with the sizes known now, -1 if none were set, and later sizes
	 * reach it through setVideoSize and adjustRenderRect.
	 */
	public synchronized void setDragAndScaleBound(boolean isDrag,PointF dragPoint,PointF scalePoint,float scale){
		if(mGestureHandler == null) {
			mGestureHandler = new GestureHandler(mVideoWidth, mVideoHeight, mRenderWindowWidth, mRenderWindowHeight);
			mGestureHandler.setGestureResultCallback(new GestureHandler.GestureResultCallback() {
				@Override
				public void dragOrScale(Rect clipRect) {
					mClipBoundRect  = clipRect;
					render(null);
				}
			});
		}
		if(isDrag){
			mGestureHandler.drag(dragPoint,scale);
		}else{
			mGestureHandler.scale(scalePoint,scale);
		}
	}

	public void setFirstFrameRendered(boolean isRendered) {
		this.mIsFirstFrameRendered = isRendered;
	}

	public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
		mListener = listener;
	}

	public void setRenderOrientation(RenderOrientation orientation) {
		mOrientation = orientation;
		adjustRenderRect();
	}


	
	public void setVideoSize(int w, int h) {		
		mVideoWidth = w;
		mVideoHeight = h;
		adjustRenderBitmap(mVideoWidth, mVideoHeight);
		if(mGestureHandler != null) mGestureHandler.updateVideoSize(mVideoWidth,mVideoHeight);
	}
	
	/**停止渲染.*/
	public synchronized void stop() {
		// The flag is never cleared, so every later render returns at once.
		mIsStopped = true;
		stopPlayTimeoutTask();
		if (mRenderBitmap != null && !mRenderBitmap.isRecycled()) {
			mRenderBitmap.recycle();
		}
		mRenderBitmap = null;
		System.gc();
	}
	
	public void updateRenderWindowSize(int w, int h){
		// Only a real change recomputes the target rect.
		if(mRenderWindowWidth != w || mRenderWindowHeight != h){
			mRenderWindowWidth = w;
			mRenderWindowHeight = h;
			adjustRenderRect();
		}
		
	}
}
