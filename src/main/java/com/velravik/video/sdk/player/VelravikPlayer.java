/*
 * Receives decoded video frames through onFigureOutFrame and draws them on one of three display
 * paths chosen by mShowMode: a TextureView drawn by NormalRenderHelper instances (one full-screen
 * channel or four quadrants), a GL fisheye view driven by FisheyeRenderHelper, or an Eapil
 * panorama view driven by EapilRenderHelper. The expected order is setShowMode, then
 * addFisheyeView for the fisheye modes, preStart, and setChannels, which builds the helpers and
 * sets the playing flag; frames then render until stop tears the helpers down. The object's
 * monitor guards frame rendering, stop, pause, resume and screenshot capture, and view visibility
 * is switched on the main thread.
 */
package com.velravik.video.sdk.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.sdk.callback.VelravikSuraceHolderCallback;
import com.velravik.video.sdk.callback.VelravikTextureViewListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.constant.ChannelMode;
import com.velravik.video.sdk.constant.RenderOrientation;
import com.velravik.video.sdk.helper.EapilRenderHelper;
import com.velravik.video.sdk.helper.FisheyeRenderHelper;
import com.velravik.video.sdk.helper.NormalRenderHelper;
import com.velravik.video.sdk.helper.ScreenShotHelper;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.velravik.video.view.opengl.VelravikRenderer;
import com.velravik.video.view.opengl.EapilRenderer;
import com.eapil.lib.PanoramaRender;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能：视频播放器
 */
public class VelravikPlayer implements OnFigureOutFrameListener {
    private static final String TAG = "VelravikPlayer";

    /**
     * Used to build the EapilRenderHelper in addFisheyeView.
     */
    private Context mContext;
    /**画面被选择到的通道集合*/
    private int[] mChannels;
    /**渲染类的帮助类集合*/
    private ConcurrentHashMap<Integer, NormalRenderHelper> mRenderHelperMap = null;
    /**正常模式渲染View*/
    private TextureView mTextureView;
    /**鱼眼渲染视图对象*/
    private VelravikRenderer mFisheyeRenderer;
    /**
     * Set only by addFisheyeView; stop may drop it again.
     */
    private VelravikGlSurfaceView mFisheyeView;
    /**
     * The TextureView's listener that adjustRenderHelper registers each normal helper on, so that
     * helper gets window size changes.
     */
    private VelravikTextureViewListener mTextureViewListener;
    /**
     * Kept so that a second bind can remove the callback this player added before it adds a new
     * one.
     */
    private VelravikSuraceHolderCallback mSurfaceHolderCallback;
    /**四分屏形态渲染*/
    private ChannelMode mChannelMode = ChannelMode.SINGLE;
    /**外部设置监听回调后需要将此值另存*/
    private OnPlayerStateChangeListener mListener;
    /**外部设置设备id时需要将此值另存*/
    private String mDeviceId;
    /**外部传入音频回调接口*/
    private OnAudioDataCallback mAudioDataCallback = null;
    /**视频渲染形态*/
    private ShowMode mShowMode = ShowMode.NORMAL;
    /**鱼眼展开渲染帮助类*/
    private FisheyeRenderHelper mFisheyeHelper;
    /**标志当前是否正在播放，isPlaying()*/
    private boolean mIsPlaying = false;
    /**Frames that arrive while paused are not rendered, so the last one stays shown; isPlaying() is unchanged.*/
    private boolean mIsPaused = false;
    /**Eapil鱼眼展开渲染帮助类*/
    private EapilRenderHelper mEapiRendererHelper;

    /**
     * Private, so every player is built with a context and a TextureView.
     */
    private VelravikPlayer(){
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param textureView 窗体
     */
    public VelravikPlayer(Context context, TextureView textureView){
        mContext = context;
        mTextureView = textureView;
        // Bound here so the listener exists before setChannels registers helpers on it;
        // adjustRenderHelper skips that registration when it is null.
        bindTextureViewListener(mTextureView);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param textureView 窗体
     * @param surfaceView 鱼眼窗体，初始隐藏
     */
    public VelravikPlayer(Context context, TextureView textureView, VelravikGlSurfaceView surfaceView){
        mContext = context;
        mTextureView = textureView;
        bindTextureViewListener(mTextureView);
        // Only hidden here and not stored, so the fisheye modes still need addFisheyeView with
        // this view.
        surfaceView.setVisibility(View.GONE);
    }
    
    private void bindTextureViewListener(TextureView textureView){
        // A VelravikTextureViewListener is installed when the view has no listener, and it replaces
        // any listener of another type; one the view already has (another player's) is shared.
        if(textureView.getSurfaceTextureListener() == null){
            mTextureViewListener = new VelravikTextureViewListener(VelravikPlayer.this);
            textureView.setSurfaceTextureListener(mTextureViewListener);
        } else if (textureView.getSurfaceTextureListener() != null) {
            if (textureView.getSurfaceTextureListener() != null) {
                if (textureView.getSurfaceTextureListener() instanceof VelravikTextureViewListener) {
                    // This instance is shared with whichever player installed it, so the removeAll
                    // calls in adjustRenderHelper act on that same object.
                    mTextureViewListener = (VelravikTextureViewListener) textureView.getSurfaceTextureListener();
                } else {
                    mTextureViewListener = new VelravikTextureViewListener(VelravikPlayer.this);
                    textureView.setSurfaceTextureListener(mTextureViewListener);
                }
            }

        }
    }
    
    /**
     * Called from addFisheyeView in FISHEYE mode; removing the earlier callback keeps repeated
     * calls from stacking callbacks on the holder, and the surface is set to RGBA_8888.
     */
    private void bindSurfaceHolderCallback(VelravikGlSurfaceView surfaceView){
        if(surfaceView != null && surfaceView.getHolder() != null){
            if(mSurfaceHolderCallback != null){
                surfaceView.getHolder().removeCallback(mSurfaceHolderCallback);
            }
            mSurfaceHolderCallback = new VelravikSuraceHolderCallback();
            surfaceView.getHolder().addCallback(mSurfaceHolderCallback);
            surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        }
    }
    
    private void unbindTextureViewListener(TextureView textureView){
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            mTextureViewListener = null;
        }
    }

    /**
     * 发包后必须设置通道，surfaceTexture才会绑定，才能渲染
     * @param channels 通道
     */
    public void setChannels(int... channels) {
        this.mChannels = channels;
        // Any count above one selects FOUR_SPLIT, and adjustRenderHelper then accepts exactly
        // four: setChannels(1,2) throws IllegalArgumentException, while setChannels(1,2,3,4)
        // builds four quadrant helpers. In NORMAL mode at least one channel is needed, since
        // mChannels[0] is read.
        if (channels.length > 1) {
            mChannelMode = ChannelMode.FOUR_SPLIT;
        } else {
            mChannelMode = ChannelMode.SINGLE;
        }
        // The fisheye modes keep no per-channel helpers; only the listener is handed on, and
        // fisheyeRender draws frames of any channel.
        if (mShowMode == ShowMode.NORMAL) {
            adjustRenderHelper(mChannels);
        } else if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.setOnPlayerStateChangeListener(mListener);
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.setOnPlayerStateChangeListener(mListener);
            }
        }
        // Set only after the helpers exist; until then onFigureOutFrame drops every frame.
        this.setIsPlaying(true);
    }

    /**
     * 标志当前是否正在播放的方法.
     * @return true, 表示正在播放，反之，false
     */
    public boolean isPlaying(){
        return this.mIsPlaying;
    }
    
    /**
     * 断开的时候需要调用
     */
    public void stop(boolean clearLastFrame){
        // Holding the monitor keeps onFigureOutFrame from rendering while the helpers are torn
        // down, and clearing the pause flag lets the next setChannels start unpaused.
        synchronized (VelravikPlayer.this) {
            setIsPlaying(false);
            mIsPaused = false;
            if (mShowMode == ShowMode.NORMAL) {
                if (mRenderHelperMap != null) {
                    for (NormalRenderHelper renderHelper : mRenderHelperMap.values()) {
                        renderHelper.stop();
                        renderHelper.drawBlack();
                        renderHelper.drawBlack();
                    }
                    mRenderHelperMap.clear();
                    // With the map null, normalRender and setDragAndScaleBound do nothing until
                    // setChannels rebuilds it.
                    mRenderHelperMap = null;
                }
            } else if (mShowMode == ShowMode.FISHEYE) {
                if (mFisheyeHelper != null) {
                    mFisheyeHelper.release();
                }
                // The view reference is dropped only when it was visible; in that case
                // addFisheyeView must run again before the next fisheye start.
                if (mFisheyeView != null && mFisheyeView.getVisibility() == View.VISIBLE) {
                    mFisheyeView.setVisibility(View.GONE);
                    mFisheyeView = null;
                }

            } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
                // Detached before destroy, so the view's holder stops sending surface events to
                // the helper being destroyed.
                if(mFisheyeView != null){
                    if(mFisheyeView.getHolder() != null && mEapiRendererHelper != null){
                        mFisheyeView.getHolder().removeCallback(mEapiRendererHelper.getSurfaceCallback());
                    }
                }
                if (mEapiRendererHelper != null) {
                    mEapiRendererHelper.destroy();
                }
                if (mFisheyeView != null && mFisheyeView.getVisibility() == View.VISIBLE) {
                    mFisheyeView.setVisibility(View.GONE);
                    mFisheyeView = null;
                }
            }
        }
    }

    /**
     * 根据当前通道数量确定渲染帮助类个数以及分屏
     * @param channels 当前已选择通道集合
     */
    private void adjustRenderHelper(int[] channels) {
        // Null before the first setChannels; nothing is built.
        if (channels == null) {
            return;
        }
        // SINGLE uses one helper stored under key 0 whatever the channel number: setChannels(5)
        // stores a helper for channel 5 under key 0, and normalRender looks it up under 0.
        if (mChannelMode == ChannelMode.SINGLE) {
            if (mRenderHelperMap != null) {
                mRenderHelperMap.clear();
            } else {
                mRenderHelperMap = new ConcurrentHashMap<Integer, NormalRenderHelper>();
            }
            NormalRenderHelper renderHelper = new NormalRenderHelper(mTextureView, false);
            renderHelper.setRenderOrientation(RenderOrientation.FULL);
            renderHelper.setOnPlayerStateChangeListener(mListener);
            renderHelper.setChannel(mChannels[0]);
            if (mTextureViewListener != null) {
                // Cleared first, so only the new helper gets window size changes and helpers from
                // an earlier setChannels no longer do.
                mTextureViewListener.removeAll();
                mTextureViewListener.addOnWindowSizeChangeListener(renderHelper);
            }
            mRenderHelperMap.put(0, renderHelper);
        } else if (mChannelMode == ChannelMode.FOUR_SPLIT) {
            if (mRenderHelperMap != null) {
                mRenderHelperMap.clear();
            } else {
                mRenderHelperMap = new ConcurrentHashMap<Integer, NormalRenderHelper>();
            }
            // Helpers are keyed by channel number, and quadrants follow argument order: with
            // (3,7,1,2), channel 3 is top-left, 7 top-right, 1 bottom-left and 2 bottom-right. A
            // repeated number overwrites its entry: (1,1,2,3) leaves three helpers, with channel 1
            // drawn top-right.
            if (mChannels.length == 4) {
                if (mTextureViewListener != null) {
                    mTextureViewListener.removeAll();
                }
                for (int i = 0; i < 4; ++i) {
                    int channel = mChannels[i];
                    NormalRenderHelper renderHelper = new NormalRenderHelper(mTextureView, true);
                    renderHelper.setOnPlayerStateChangeListener(mListener);
                    switch (i) {
                    case 0:
                        renderHelper.setRenderOrientation(RenderOrientation.TOP_LEFT);
                        break;
                    case 1:
                        renderHelper.setRenderOrientation(RenderOrientation.TOP_RIGHT);
                        break;
                    case 2:
                        renderHelper.setRenderOrientation(RenderOrientation.BOTTOM_LEFT);
                        break;
                    case 3:
                        renderHelper.setRenderOrientation(RenderOrientation.BOTTOM_RIGHT);
                        break;
                    default:
                        break;
                    }
                    renderHelper.setChannel(channel);
                    if (mTextureViewListener != null) {
                        mTextureViewListener.addOnWindowSizeChangeListener(renderHelper);
                    }
                    mRenderHelperMap.put(channel, renderHelper);
                }
            } else {
                throw new IllegalArgumentException("Only support four split");
            }
        }
    }

    @Override
    public void onFigureOutFrame(String deviceId, int channel, int payloadType, int frametype, ByteBuffer data, long length, int width, int height) {
        // This shares its lock with stop, pause, resume, preStart, getScreenShotBitmap and
        // setDragAndScaleBound, so a frame is never rendered halfway through a stop.
        synchronized (VelravikPlayer.this) {
            if (isPlaying() && !mIsPaused) {
                // Posts a visibility check for each rendered frame; once the right view is shown,
                // later posts change nothing.
                controlViewShowState();
                // Only channel, size and data are used; the device id, payload type, frame type
                // and length are ignored.
                render(channel, width, height, data);
            }
        }
    }

    /**
     * 渲染前必须调用
     * @return true, 准备好的信号
     */
    public synchronized boolean preStart(boolean autoPlay,String deviceId) {
        // Stores the id used by setDeviceInfo and the DeviceCache lookup. EAPIL_FISHEYE needs the
        // helper, and FISHEYE the renderer, that addFisheyeView creates, so that call must come
        // first.
        this.mDeviceId = deviceId;
        if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            mEapiRendererHelper.start();
            if (mDeviceId != null) {
                mEapiRendererHelper.setDeviceInfo(mDeviceId);
            }
        } else if (mShowMode == ShowMode.FISHEYE) {
            // When the device is not cached, the renderer keeps its current cut radius.
            Device localDevice = DeviceCache.getInstance().getDevice(mDeviceId);
            if (localDevice != null) {
                mFisheyeRenderer.setCutRadiusPx(localDevice.getFisheyeCutRadius());
            }
        }
        // Always returns true; in NORMAL mode this call only stores the id.
        return true;
    }

    /**
     * 根据当前视频展示状态切换显示View
     */
    private void controlViewShowState(){
        // Visibility must change on the main thread, whatever thread delivers frames; mShowMode is
        // read when the runnable runs, not when it is posted.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mShowMode == ShowMode.NORMAL) {
                    normalViewShow();
                } else if (mShowMode == ShowMode.FISHEYE || mShowMode == ShowMode.EAPIL_FISHEYE) {
                    fisheyeViewShow();
                }
            }
        });
    }

    /**
     * 渲染函数
     * @param channel 当前绑定通道
     * @param width 视频宽度
     * @param height 视频高度
     * @param buffer 视频数据
     */
    private void render(int channel, int width, int height, ByteBuffer buffer) {
        // Every mode other than NORMAL goes to fisheyeRender.
        if (mShowMode == ShowMode.NORMAL) {
            normalRender(channel, width, height, buffer);
        } else {
            fisheyeRender(channel, width, height, buffer);
        }
    }
    
    /**
     * 正常模式下的渲染
     * @param channel 当前绑定通道
     * @param width 视频宽度
     * @param height 视频高度
     * @param buffer 视频数据
     */
    private void normalRender(int channel, int width, int height, ByteBuffer buffer) {
        // A null map, before setChannels or after stop, drops the frame.
        if (mRenderHelperMap != null) {
            NormalRenderHelper renderHelper = null;
            if (mChannelMode == ChannelMode.SINGLE) {
                // After setChannels(5), a frame for channel 5 finds the key-0 helper and renders,
                // while a frame for channel 2 finds the same helper and is then dropped by the
                // channel check below.
                renderHelper = mRenderHelperMap.get(0);
            } else {
                renderHelper = mRenderHelperMap.get(channel);
            }
            if (renderHelper == null) {
                return;
            }
            if (renderHelper.getChannel() != channel) {
                return;
            }
            // Set on every frame, so a change in stream resolution reaches the helper at once.
            renderHelper.setVideoSize(width, height);
            renderHelper.render(buffer);
        }
    }
    
    /**
     * 展开模式下的渲染
     * @param channel 当前绑定通道
     * @param width 视频宽度
     * @param height 视频高度
     * @param buffer 视频数据
     */
    private void fisheyeRender(int channel, int width, int height, ByteBuffer buffer) {
        // The channel is not used here, so one fisheye stream is drawn whatever channel the frame
        // carries.
        if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.render(width, height, buffer);
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            // Passes the buffer's backing array, so the data must be array-backed
            // (ByteBuffer.array throws for direct buffers), and addFisheyeView must have created
            // the helper.
            mEapiRendererHelper.update(buffer.array(), width, height);

        }
    }

    /**
     * 设置当前渲染模式
     * @param showMode 渲染模式
     */
    public void setShowMode(ShowMode showMode) {
        // Must come before addFisheyeView and setChannels, since both branch on it; changing it
        // later does not rebuild helpers or views.
        this.mShowMode = showMode;
    }

    /**
     * 显示为正常渲染模式下的View
     */
    private void normalViewShow() {
        // Visibility is written only when it differs, so the per-frame posts change nothing once
        // the views are in place.
        if (mTextureView != null && mTextureView.getVisibility() != View.VISIBLE) {
            mTextureView.setVisibility(View.VISIBLE);
        }
        if (mFisheyeView != null && mFisheyeView.getVisibility() != View.GONE) {
            mFisheyeView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示为展开渲染模式下的View
     */
    private void fisheyeViewShow() {
        if (mTextureView != null && mTextureView.getVisibility() != View.GONE) {
            mTextureView.setVisibility(View.GONE);
        }
        if (mFisheyeView != null && mFisheyeView.getVisibility() != View.VISIBLE) {
            mFisheyeView.setVisibility(View.VISIBLE);
        }
    }

    public void fishEyeHide() {
    }

    /**
     * 截屏对外接口
     * @param fullPath 全路径
     * @param showBattery 是否显示电量信息
     * @param showTime 是否显示时间信息
     */
    public void screenShot(String fullPath,boolean showBattery,boolean showTime) {
        // Not taken under the monitor; the Eapil path takes no time-overlay flag.
        if (mShowMode == ShowMode.NORMAL) {
            ScreenShotHelper.screenShot(mTextureView, fullPath,showBattery,showTime);
        } else if (mShowMode == ShowMode.FISHEYE) {
            ScreenShotHelper.screenShot(mFisheyeRenderer, fullPath,showBattery,showTime);
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.screenShot(fullPath, showBattery);
            }
        }
    }

    /**
     * 从textureview中截取画面
     * @return bitmap
     */
    public Bitmap getScreenShotBitmap() {
        // Returns null when not playing and in both fisheye modes; the lock keeps the capture from
        // overlapping a frame render or a stop.
        if(!this.isPlaying()){
            return null;
        }
        synchronized (VelravikPlayer.this) {
            if (mShowMode == ShowMode.NORMAL) {
                return ScreenShotHelper.getScreenShotBitmap(mTextureView);
            }
        }
        return null;
    }
    
    /**
     * 屏幕比例和拖拽相关设定
     * @param isZoomable 是否允许缩放
     * @param boundedLogicalPointMin 边界最小点
     * @param boundedLogicalPointMax 边界最大点
     * @param boundedPercentMax 边界最大比例
     */
    public synchronized void setDragAndScaleBound(boolean isZoomable, PointF boundedLogicalPointMin, PointF boundedLogicalPointMax, float boundedPercentMax) {
        // Applies only in SINGLE mode, to the key-0 helper; four-split layouts and a null map are
        // left unchanged.
        if (mRenderHelperMap != null) {
            if (mChannelMode == ChannelMode.SINGLE) {
                mRenderHelperMap.get(0).setDragAndScaleBound(isZoomable, boundedLogicalPointMin, boundedLogicalPointMax, boundedPercentMax);
            }
        }
    }

	public String getDeviceId() {
        return mDeviceId;
    }
	
	/**
	 * preStart overwrites this value with its own argument.
	 */
	public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

	/**
	 * Only helpers built afterwards receive it, since setChannels and adjustRenderHelper pass it
	 * on, so it has to be set before setChannels.
	 */
	public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        this.mListener = listener;
    }

	/**
	 * Does nothing in NORMAL mode, so setShowMode must be called first; in both fisheye modes the
	 * view starts hidden until a frame arrives.
	 */
	public void addFisheyeView(VelravikGlSurfaceView fisheyeView) {
        if (mShowMode == ShowMode.FISHEYE) {
            this.mFisheyeView = fisheyeView;
            bindSurfaceHolderCallback(mFisheyeView);
            // The renderer is read from the view; preStart and screenShot use this same object.
            this.mFisheyeRenderer = this.mFisheyeView.getRenderer();
			this.mFisheyeView.setVisibility(View.GONE);
            mFisheyeHelper = new FisheyeRenderHelper(mFisheyeRenderer);
            mFisheyeHelper.setFisheyeRender(mFisheyeRenderer);
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            this.mFisheyeView = fisheyeView;
            mEapiRendererHelper = new EapilRenderHelper(mContext, mFisheyeView,
					((EapilRenderer) mFisheyeView.getRenderer()).getEapilRenderer());
			// The same callback object is removed again in stop.
			fisheyeView.getHolder().addCallback(mEapiRendererHelper.getSurfaceCallback());
            fisheyeView.setVisibility(View.GONE);
            // If the id is not known yet, preStart applies it instead.
            if (mDeviceId != null) {
				mEapiRendererHelper.setDeviceInfo(mDeviceId);
            }
        }


    }
	public EapilRenderHelper getEapilHelper() {
        return mEapiRendererHelper;
    }
	public FisheyeRenderHelper getFisheyeHelper() {
        return mFisheyeHelper;
    }

	private void setIsPlaying(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
    }

	/**
	 * Builds a new helper with its own PanoramaRender to draw a still file, replacing
	 * mEapiRendererHelper whatever the show mode or playing state.
	 */
	public void renderEapilPictureByPath(Context context, GLSurfaceView glSurfaceView, String filePath) {
        PanoramaRender eapilRenderer = new PanoramaRender(context);
        mEapiRendererHelper = new EapilRenderHelper(context, glSurfaceView, eapilRenderer);
        mEapiRendererHelper.renderPicture(filePath);
    }

    public void useBuffer(boolean bool) {
    }

    /**
     * Synchronized so the flag changes between frames, never while a frame is being rendered.
     */
    public synchronized void resume() {
        mIsPaused = false;
    }

    public synchronized void pause() {
        mIsPaused = true;
    }

}
