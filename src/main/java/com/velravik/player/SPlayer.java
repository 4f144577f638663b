/*
 * Hosts a WindowController of video windows and drives playback through a ContentController for a
 * source of devices, channels, multi-channel grids, cloud or SD records, or one local record.
 * bindScreen builds the windows and one VelravikPlayer per window (or a single MediaPlayer for
 * LocalRecord), then setSource wraps the source in a DataSource, tags its DataType and hooks the
 * media listener; most other methods read both mWindowController and mDataSource, so both calls
 * must come first. A typical call maps a UniqueId to a source index with findIndexById, maps that
 * index to a player with getDanaPlayer or getPlayer, and hands both to the ContentController.
 * Window events and media state events come back through the inner listeners, which update
 * selection, layout, loading covers and flip state before forwarding to the caller's listeners.
 * The DataSource's selected and group indices, cachedChannels and mCameraOrientation are the state
 * these paths share.
 */
package com.velravik.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.fisheye.render2.FisheyeRenderer;

import com.velravik.player.content.ContentController;
import com.velravik.player.content.DataSource;
import com.velravik.player.content.DataType;
import com.velravik.player.content.MediaController;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.content.VideoController;
import com.velravik.player.entity.Channel;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannel;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnFishHandle;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.listener.OnScreenSelectListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.Attacher;
import com.velravik.player.window.ScreenBit;
import com.velravik.player.window.ScreenType;
import com.velravik.player.window.TouchEventHandler;
import com.velravik.player.window.WindowController;
import com.velravik.video.sdk.cloudplayer.CloudRecordPlayback;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.oss.util.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.sdk.helper.EapilInstance;
import com.velravik.video.sdk.helper.EapilRenderHelper;
import com.velravik.video.sdk.helper.FisheyeRenderHelper;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.velravik.video.sdk.player.ShowMode;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.velravik.video.view.opengl.GlSurfaceCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SPlayer extends Attacher {

    /**
     * Static, so one value is shared by every SPlayer. When false, changeChannel skips the
     * ContentController switch and relays out the grid without a loading cover, since the same
     * flag is passed on as needLoading.
     */
    public static boolean needUpdateDeviceChannel = true;
    private String TAG = "SPlayer";
    /**
     * The source wrapped by setSource; it carries the data type and the selected and group indices
     * that most methods here read.
     */
    private DataSource mDataSource;
    private ContentController mContentController;
    /**
     * Set by bindScreen; it decides how a source index maps to a player, which timeouts stop a
     * stream and which gestures act.
     */
    private ScreenType mScreenType;
    private WindowController mWindowController;
    /**
     * One player per window, kept in window order; not created for LocalRecord, which uses
     * mMediaPlayer.
     */
    private List<VelravikPlayer> mVelravikPlayersContainer;
    private OnSingleClickListener mOnSingleClickListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    /**
     * The caller's listener; it may be null, and each forward checks before calling it.
     */
    private OnMediaStateChangedListener mOnMediaStateChangedListener;
    private OnScreenSelectListener mOnScreenSelectListener;
    private OnConnectListener mOnConnectListener;
    /**
     * Holds the last multi-channel id: an int[] for Channel sources or an int[][] for MultiChannel
     * sources. cacheIfChannels stores any such id, changeChannel only ids with more than one
     * entry, so a single-channel view keeps the grid to return to. onChange and onWindowUpdate
     * read it back with the matching cast.
     */
    private Object cachedChannels;
    /**
     * Flip state used to adjust PTZ directions from touch gestures. It starts as UPRIGHT and is
     * replaced by syncFlips whenever a video reports STARTED; one value serves all windows.
     */
    private FlipType mCameraOrientation = FlipType.UPRIGHT;
    /**
     * Forwards retry and timeout callbacks to the caller's listener when one is set. It is handed
     * to the window controller and to onTimeout, and it reads mOnConnectListener on each call, so
     * a listener set later is still reached.
     */
    private OnConnectListener mInnerOnConnectListener = new OnConnectListener() {
        @Override
        public void onRetry(int delaySeconds) {
            if (mOnConnectListener != null) {
                mOnConnectListener.onRetry(delaySeconds);
            }
        }

        @Override
        public void onTimeout(int delaySeconds) {
            if (mOnConnectListener != null) {
                mOnConnectListener.onTimeout(delaySeconds);
            }
        }
    };
    /**
     * Receives every media state event from the ContentController. Audio, capture, talk and record
     * events are logged and forwarded unchanged; video events also drive reporting, flip sync,
     * window state and the inherited loading and retry views.
     */
    private OnMediaStateChangedListener mInnerOnMediaStateChangedListener = new OnMediaStateChangedListener() {

        @Override
        public void OnAudioStateChanged(UniqueId uniqueId, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.OnAudioStateChanged(uniqueId, mediaState);
            }
        }

        @Override
        public void OnCaptureStateChanged(UniqueId uniqueId, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.OnCaptureStateChanged(uniqueId, mediaState);
            }
        }

        @Override
        public void OnTalkStateChanged(UniqueId uniqueId, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.OnTalkStateChanged(uniqueId, mediaState);
            }
        }

        @Override
        public void OnVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.OnVideoRecordStateChanged(uniqueId, mediaState);
            }
        }

        @Override
        public void OnVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
            LogUtil.e(TAG, uniqueId + "\tmediaState: " + mediaState);
            // Reports the state through AnalysisSentter, tells the caller (and starts a flip sync
            // on STARTED), and only then updates the windows, so the caller sees each state before
            // a timeout stops the stream.
            AnalysisSentter.reportVideoState(getContext(), uniqueId, mediaState);
            notifyVideoStateChanged(uniqueId, mediaState);
            handleVideoStateChanged(uniqueId, mediaState);
        }

        public void handleVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
            // RUNNING marks the window as playing; TIME_OUT, START_FAIL and DIS_CONNECTED are all
            // handled as a timeout. Any other state is only forwarded.
            if (mediaState == MediaState.RUNNING) {
                handleOnPlaying(uniqueId);
            } else if (mediaState == MediaState.TIME_OUT || mediaState == MediaState.START_FAIL || mediaState == MediaState.DIS_CONNECTED) {
                handleOnTimeout(uniqueId);
            }
        }

        public void handleOnTimeout(UniqueId uniqueId) {
            LogUtil.d("Timeout", "timeout:" + uniqueId);
            // Only Four and One layouts react to a timeout; Channel, MultiChannel and LocalRecord
            // screens leave the stream and windows as they are.
            if (!(mScreenType == ScreenType.Four || mScreenType == ScreenType.One)) {
                return;
            }
            // Stops video and audio with destroy false and release true, passed on as clearDisplay
            // and the idle flag, before the window shows the timeout and the inherited retry view
            // is updated.
            stop(uniqueId, false, true);
            notifyScreenBitTimeout(uniqueId);
            notifySplayerTimeout(uniqueId);
        }

        public void handleOnPlaying(UniqueId uniqueId) {
            notifyScreenBitOnPlaying(uniqueId);
            notifySplayerOnPlaying();
        }
    };
    private OnSingleClickListener mInnerOnSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // On a Four layout the tapped view is cast to ScreenBit and selected, with
            // targetIntegrate set to the opposite of the current state: true in split view, false
            // when integrated. The caller's listener fires for every layout when set.
            if (mScreenType == ScreenType.Four) {
                notifySelectedChanged((ScreenBit) v, !mWindowController.isIntegrate());
            } else if (mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) {
            }
            if (mOnSingleClickListener != null) {
                mOnSingleClickListener.onSingleClick(v);
            }
        }
    };
    private OnChangeSourceListener mOnChangeSourceListener = new OnChangeSourceListener() {
        @Override
        public void onChange(boolean isIntegrate) {
            // For a Channel screen, becoming integrated plays only the channel picked on the
            // multi-divider cover, as a one-element int[]; becoming split restores the grid held
            // in cachedChannels. Nothing happens in the integrated case when there is no cover.
            if (mScreenType == ScreenType.Channel) {
                LogUtil.d("changeChannel", "isIntegrate: " + isIntegrate);
                if (isIntegrate) {
                    if (mWindowController.getMultiDividerCover() != null) {
                        changeChannel(new UniqueId.ChannelNumber(
                                new int[]{mWindowController.getMultiDividerCover().getSelectedChannel()}));
                    }
                } else {
                    changeChannel(new UniqueId.ChannelNumber((int[]) cachedChannels));
                }
            } else if (mScreenType == ScreenType.MultiChannel) {
                // For MultiChannel the choice reads mWindowController.isIntegrate(); the picked
                // channel becomes a 1x1 int[][], and the split case restores the cached int[][].
                if (mWindowController.isIntegrate()) {
                    if (mWindowController.getMultiDividerCover() != null) {
                        changeChannel(new UniqueId.MultiChannelNumber(
                                new int[][]{{mWindowController.getMultiDividerCover().getSelectedChannel()}}));
                    }
                } else {
                    changeChannel(new UniqueId.MultiChannelNumber((int[][]) cachedChannels));
                }
            }
        }
    };
    private OnDoubleClickListener mInnerOnDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onDoubleClick(View v) {
            // Four, Channel and MultiChannel screens toggle between one enlarged window and the
            // split grid. On Four the tapped window is first selected with targetIntegrate true,
            // which updates the selected source index that integrate() then reads. Other layouts
            // only forward.
            if (mScreenType == ScreenType.Four || mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) {
                if (mScreenType == ScreenType.Four) {
                    notifySelectedChanged((ScreenBit) v, true);
                }

                if (mWindowController.isIntegrate()) {
                    split();
                } else {
                    integrate();
                }
            }
            if (mOnDoubleClickListener != null) {
                // The caller hears the double click only when the selected index points inside the
                // source: with 3 items and a selected index of 3 it is dropped.
                if (mDataSource != null && mDataSource.getCount() > mDataSource
                        .getCurrentSelectedIndex()) {
                    mOnDoubleClickListener.onDoubleClick(v);
                }
            }
        }
    };
    /**
     * Optional hook that handleFishPlayer calls with the id and device after a fisheye view is
     * attached.
     */
    OnFishHandle onFishHandle;
    /**
     * Aspect ratio handed to the WindowController built in bindScreen; 1.5 unless setAspectRatio
     * ran first.
     */
    private float mAspectRatio = 1.5F;
    /**
     * Touch gestures act only in integrated view, on the single enlarged window: PTZ commands for
     * the selected item, and drag and scale for the player at the integrated index.
     */
    private OnScreenTouchListener mInnerOnScreenTouchListener = new OnScreenTouchListener() {
        @Override
        public void onPTZCtrl(PTZ ptz) {
            LogUtil.e("OnTouch", "onPTZCtrl");
            boolean integrate = mWindowController.isIntegrate();
            if (integrate) {
                // Maps the gesture direction through mCameraOrientation, which syncFlips keeps
                // current, before the request is built.
                ptzCtrl(TouchEventHandler.transformPTZ_AB(ptz, mCameraOrientation));
            }
        }

        @Override
        public PointF preScale(MotionEvent event, TouchEventHandler sourceEventHandler) {
            return sourceEventHandler.getMidPoint(event);
        }

        @Override
        public void onDragAndScale(MotionEvent event, TouchEventHandler sourceEventHandler) {
            boolean integrate = mWindowController.isIntegrate();
            if (integrate) {
                // Mid point and drag point come from the same handler that reported the gesture,
                // along with its updated scale.
                PointF midPoint = sourceEventHandler.getMidPoint();
                PointF dragPoint = sourceEventHandler.getDragPoint();
                // One pointer allows dragging; with two or more pointers the gesture only scales.
                boolean dragAble = event.getPointerCount() == 1;
                dragAndScale(dragAble, dragPoint, midPoint, sourceEventHandler.getUpdateScale());
                LogUtil.e("OnTouch", "onScale");
            }
        }
    };
    /**
     * Created at most once, in setPlayDevice, for the first cloud-record source; later sources
     * reuse it.
     */
    private CloudRecordPlayback mCloudPlayer;
    /**
     * After the windows change, a Channel source is laid out again from its current channel list
     * and a MultiChannel source from cachedChannels, both without a loading cover.
     */
    private WindowController.OnWindowUpdateListener mInnerOnWindowUpdateListener = new WindowController.OnWindowUpdateListener() {
        @Override
        public void onWindowUpdate() {
            if (mDataSource.getDataType() == DataType.Channel) {
                layoutChannel(mDataSource.getSource(), false);
            } else if (mDataSource.getDataType() == DataType.MultiChannel) {
                notifyMultiLayout((int[][]) cachedChannels, false);
            }
        }
    };
    /**
     * The pair kept between the public exchange and the private exchange(); both are cleared once
     * the right item has been started.
     */
    private UniqueId mExchangeLeft;
    private UniqueId mExchangeRight;
    /**
     * FILE_STORAGE until setCloudRecordStorageType changes it.
     */
    private CloudRecordStorageType mCloudRecordStorageType = CloudRecordStorageType.FILE_STORAGE;
    /**
     * Proportions default to 1.0 and are stored so a WindowController built later in bindScreen
     * receives them.
     */
    private float mWidthProportion = 1.0F;
    private float mHeightProportion = 1.0F;
    /**
     * Optional GL view from setFishView. If set before bindScreen with LocalRecord, the
     * MediaPlayer draws into it instead of window 0's TextureView.
     */
    private VelravikGlSurfaceView mFGlSurfaceView;
    /**
     * Created only for LocalRecord screens; getPlayer returns it when the source type is Local.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Constructors only pass through to the parent; bindScreen and then setSource must run before
     * any playback call.
     */
    public SPlayer(Context context) {
        super(context);
    }

    /**
     * Picks the DataSource layout from the runtime type: a List is used as is, wrapper types
     * supply both a list and a play device, an IPC Device or a LocalRecord becomes a one-element
     * list. Any other type, including a non-IPC Device, leaves mDataSource as it was, which may
     * still be null.
     */
    private void buildDataSource(Object object) {
        if (object instanceof List) {
            setupListSource((List) object);
        } else if (object instanceof Device) {
            setupDeviceSource(object);
        } else if (object instanceof CloudRecordDevice) {
            CloudRecordDevice cloudRecordDevice = (CloudRecordDevice) object;
            List<CloudRecordPlayInfo> cloudRecordPlayInfos = cloudRecordDevice.getCloudRecordPlayInfos();
            setupListSource(cloudRecordPlayInfos);
            // setPlayDevice runs after the new list is set because it inspects that list's content
            // class to decide whether a cloud player is needed.
            setPlayDevice(cloudRecordDevice.getDevice());
        } else if (object instanceof SdRecordDevice) {
            SdRecordDevice sdRecordDevice = (SdRecordDevice) object;
            List<SdRecord> sdRecords = sdRecordDevice.getSdRecords();
            setupListSource(sdRecords);
            setPlayDevice(sdRecordDevice.getDevice());
        } else if (object instanceof MultiChannelDevice) {
            MultiChannelDevice multiChannelDevice = (MultiChannelDevice) object;
            // Grouped with zero sizes at first; notifyMultiLayout regroups with the measured
            // window size once layout has run.
            List<MultiChannel> multiChannels = Utils.multiGroup(multiChannelDevice.getMatrix(), 0.0F, 0.0F);
            setupListSource(multiChannels);
            setPlayDevice(multiChannelDevice.getDevice());
            notifyMultiLayout(multiChannelDevice.getMatrix(), true);
        } else if (object instanceof ChannelDevice) {
            ChannelDevice channelDevice = (ChannelDevice) object;
            List<Channel> channels = channelDevice.getChannels();
            setupListSource(channels);
            setPlayDevice(channelDevice.getDevice());
            // Lays out the grid only when the device has two or more channels.
            layoutChannel(channels, true);
        } else if (object instanceof LocalRecord) {
            setupListSource(Arrays.asList(object));
        }
        // Runs for every type, handing the ContentController the resulting DataSource and the
        // application context rather than the view's context.
        mContentController.setSource(mDataSource, getContext().getApplicationContext());
    }

    /**
     * Tags the source by its content class, and the first matching branch wins. isAssignableFrom
     * is true when the content class is the listed class or one of its supertypes. With no match
     * the DataSource keeps whatever type it had.
     */
    private void discDataType() {
        Class<?> contentClass = Utils.getContentClass(mDataSource.getSource());
        if (contentClass.isAssignableFrom(Device.class)) {
            mDataSource.setDataType(DataType.Device);
        } else if (contentClass.isAssignableFrom(Channel.class)) {
            mDataSource.setDataType(DataType.Channel);
        } else if (contentClass.isAssignableFrom(CloudRecordPlayInfo.class)) {
            mDataSource.setDataType(DataType.Cloud);
        } else if (contentClass.isAssignableFrom(SdRecord.class)) {
            mDataSource.setDataType(DataType.Sd);
        } else if (contentClass.isAssignableFrom(MultiChannel.class)) {
            mDataSource.setDataType(DataType.MultiChannel);
        } else if (contentClass.isAssignableFrom(LocalRecord.class)) {
            mDataSource.setDataType(DataType.Local);
        }
        LogUtil.e(TAG, mDataSource.getDataType());
    }

    private VelravikPlayer findDanaPlayerById(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        return getDanaPlayer(index);
    }

    private VelravikPlayer getDanaPlayer(int index) {
        VelravikPlayer velravikPlayer;
        // One, Channel and MultiChannel screens share player 0. Four and other layouts wrap the
        // source index by the screen count: on Four, index 6 uses player 2.
        if (mScreenType == ScreenType.One || mScreenType == ScreenType.Channel ||
                mScreenType == ScreenType.MultiChannel) {
            velravikPlayer = mVelravikPlayersContainer.get(0);
        } else {
            velravikPlayer = mVelravikPlayersContainer.get(index % mScreenType.getScreenNum());
        }
        return velravikPlayer;
    }

    /**
     * May return null when the player has no Eapil helper; every caller in this class checks
     * before use.
     */
    private EapilRenderHelper getEapilRenderHelper(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        VelravikPlayer velravikPlayer = getDanaPlayer(index);
        return velravikPlayer.getEapilHelper();
    }

    private void initWindow() {
        // Fills the parent and centres the window area, then reapplies the stored proportions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mWindowController.setLayoutParams(layoutParams);
        mWindowController.setProportion(mWidthProportion, mHeightProportion);
    }

    private void layoutChannel(final List<Channel> channels, final boolean needLoading) {
        // Builds a 2x2 grid from the first four channels, row-major: cell i sits at [i / 2][i %
        // 2]. Cells past the channel count get i + 100. With channels 5 and 7 the grid is [[5, 7],
        // [102, 103]]. A list of one or zero channels leaves the layout untouched.
        int maxChannelNum = 4;
        int channelSize = channels.size();
        if (channelSize > 1) {
            final int nums = channelSize > maxChannelNum ? 4 : channelSize;
            int[][] origin = new int[2][2];
            for (int i = 0; i < maxChannelNum; i++) {
                if (i >= nums) origin[i / 2][i % 2] = i + 100;
                else origin[i / 2][i % 2] = channels.get(i).getChannel();
            }
            notifyMultiLayout(origin, needLoading);
        }
    }

    /**
     * Regroups the grid using window_2's current size, so it must run after layout. Only a
     * MultiChannel source has its list replaced; a Channel source keeps its channel list. The
     * loading cover goes on window 0.
     */
    private void notifyMultiChannelChanged(final int[][] origin, boolean needLoading) {
        List<MultiChannel> multiChannels = Utils.multiGroup(origin,
                mWindowController.getWindow_2().getWidth(),
                mWindowController.getWindow_2().getHeight());
        if (mDataSource.getDataType() == DataType.MultiChannel) {
            mDataSource.updateSource(multiChannels);
        }
        mWindowController.multiDraw(multiChannels);
        mWindowController.setOnLoading(0, null, needLoading);
    }

    private void notifyMultiLayout(final int[][] origin, final boolean needLoading) {
        // A one-shot layout listener registered through the controller, after which a layout pass
        // is requested, so the regroup sees measured sizes.
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed from window_2's observer before regrouping so later layout
                        // passes do not repeat it.
                        mWindowController.getWindow_2().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        notifyMultiChannelChanged(origin, needLoading);
                    }
                };
        mWindowController.addOnWindowLayoutListener(globalLayoutListener);
        mWindowController.requestLayout();
    }

    private void notifySelectedChanged(View v, boolean targetIntegrate) {
        // A view that is not a ScreenBit counts as window position 0. The window position is
        // turned into a source index by getCurrentSelectIndex, which handles a short last group.
        int sourceIndex = 0;
        if (v instanceof ScreenBit) {
            ScreenBit screenBit = (ScreenBit) v;
            mWindowController.setScreenSelected(screenBit, targetIntegrate);
            sourceIndex = screenBit.getScreenBitIndex();
        }
        // Stored as the selected source index, which PTZ, double-click forwarding and integrate()
        // read.
        mDataSource.onIndexChanged(getCurrentSelectIndex(sourceIndex));
    }

    private void ptzCtrl(PTZ ptz) {
        // Before setSource there is no source to steer.
        if (mDataSource == null) {
            return;
        }
        Device device;
        PtzCtrlRequest ptzCtrlRequest;
        // A Device source steers channel 1 of the selected device; Channel and MultiChannel
        // sources steer the selected channel on the shared play device. A selected index outside
        // the source, or any other type, sends nothing.
        if (mDataSource.getDataType() == DataType.Device) {
            if (mDataSource.getCurrentSelectedIndex() >= mDataSource.getCount()) {
                return;
            }
            device = (Device) mDataSource.get(mDataSource.getCurrentSelectedIndex());
            ptzCtrlRequest = setupPTZCtrlRequest(1, ptz);
        } else if (mDataSource.getDataType() == DataType.Channel) {
            if (mDataSource.getCurrentSelectedIndex() >= mDataSource.getCount()) {
                return;
            }
            device = mContentController.getPlayDevice();
            int channel = ((Channel) mDataSource.get(mDataSource.getCurrentSelectedIndex())).getChannel();
            ptzCtrlRequest = setupPTZCtrlRequest(channel, ptz);
        } else if (mDataSource.getDataType() == DataType.MultiChannel) {
            if (mDataSource.getCurrentSelectedIndex() >= mDataSource.getCount()) {
                return;
            }
            device = mContentController.getPlayDevice();
            int channel = ((MultiChannel) mDataSource.get(mDataSource.getCurrentSelectedIndex())).getChannel();
            ptzCtrlRequest = setupPTZCtrlRequest(channel, ptz);
        } else {
            return;
        }
        LogUtil.e("OnTouch", "ptzCtrlRequest: " + ptzCtrlRequest + "device:" + device);
        // Sent on the io scheduler; results and errors are only logged, so a failed move is not
        // reported to the caller.
        getCommand().ptzCtrl(setupCmdDeviceInfo(device), ptzCtrlRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        LogUtil.e("OnTouch", e);
                    }

                    @Override
                    public void onNext(BaseCmdResponse response) {
                        LogUtil.e("OnTouch", "ptzCtrl onSuccess");
                    }
                });
    }

    /**
     * Routes every window event to the inner listeners above; the caller's listeners are reached
     * only through them.
     */
    private void setInnerListeners() {
        mWindowController.setOnSingleClickListener(mInnerOnSingleClickListener);
        mWindowController.setOnDoubleClickListener(mInnerOnDoubleClickListener);
        mWindowController.setOnScreenTouchListener(mInnerOnScreenTouchListener);
        mWindowController.setOnWindowUpdateListener(mInnerOnWindowUpdateListener);
        mWindowController.setOnChangeSourceListener(mOnChangeSourceListener);
        mWindowController.setOnConnectListener(mInnerOnConnectListener);
    }

    private void setInnerMediaListener() {
        mContentController.setOnMediaStateChangedListener(mInnerOnMediaStateChangedListener);
    }

    /**
     * Wraps a single object as a one-element list.
     */
    private void setupAsListSource(Object object) {
        mDataSource = new DataSource(Arrays.asList(object));
    }

    private void setupContentController() {
        // Created once and kept across setSource calls, so the same controller sees each new
        // source.
        if (mContentController == null) {
            mContentController = new ContentController();
        }
    }

    /**
     * Creates one VelravikPlayer per window. Each is paired by index with the TextureView and the GL
     * view in the window controller's containers, so those containers must be at least as long as
     * the screens container.
     */
    private void setupDanaPlayer() {
        int count = mWindowController.getScreensContainer().size();
        // Sized to the window count; lookups rely on player i belonging to window i.
        mVelravikPlayersContainer = new ArrayList<VelravikPlayer>(count);
        for (int i = 0; i < count; i++) {
            final VelravikPlayer velravikPlayer = new VelravikPlayer(getContext(),
                    (TextureView) mWindowController.getSurfaceViewContainer().get(i),
                    (VelravikGlSurfaceView) mWindowController.getGlSurfaceViewsContainer().get(i));
            this.mVelravikPlayersContainer.add(velravikPlayer);
            // Registers the same inner listeners on each pass; with no windows they are never
            // registered.
            setInnerListeners();
        }
    }

    private void setupDeviceSource(Object object) {
        // Only an IPC device becomes a source; other device types leave mDataSource unchanged.
        Device device = (Device) object;
        DeviceType deviceType = device.getDeviceType();
        if (deviceType == DeviceType.IPC) {
            setupAsListSource(object);
        }
    }

    private GetFlipRequest setupGetFlipRequest(Device device, int channel) {
        // Only the channel number is set on the request.
        GetFlipRequest flipRequest = new GetFlipRequest();
        flipRequest.setCh_no(channel);
        return flipRequest;
    }

    private void setupListSource(List source) {
        mDataSource = new DataSource(source);
    }

    private void setupMediaPlayer() {
        // The MediaPlayer has no output until a surface callback below hands it one. Window 0's GL
        // view is hidden in both branches.
        mMediaPlayer = new MediaPlayer();
        if (mFGlSurfaceView == null) {
            ((SurfaceView) mWindowController.getGlSurfaceViewsContainer().get(0)).setVisibility(GONE);
            ((TextureView) mWindowController.getSurfaceViewContainer().get(0)).
                    setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                        @Override
                        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                            // Wraps the TextureView's SurfaceTexture in a Surface so the
                            // MediaPlayer draws into window 0.
                            mMediaPlayer.setSurface(new Surface(surface));
                        }

                        @Override
                        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                        }

                        @Override
                        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                            // Returning false tells the TextureView not to release the
                            // SurfaceTexture itself.
                            return false;
                        }

                        @Override
                        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                        }
                    });
        } else {
            ((SurfaceView) mWindowController.getGlSurfaceViewsContainer().get(0)).setVisibility(GONE);
            // The caller's GL view is placed in window 0, and the MediaPlayer display is set once
            // that view's surface is created.
            mWindowController.addFishView(0, mFGlSurfaceView);
            mFGlSurfaceView.setSurfaceCallBack(new GlSurfaceCallback() {
                @Override
                public void surfaceCreated() {
                    mMediaPlayer.setDisplay(mFGlSurfaceView.getHolder());
                }

                @Override
                public void surfaceChanged(int width, int height) {

                }

                @Override
                public void surfaceDestroyed() {

                }
            });
        }
    }

    /**
     * Prepares the fisheye view, then starts the IPC video in the window without sending a start
     * command. Only VelravikPlayer windows are started.
     */
    public void bindData(final UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        Object defaultPlayer = fishHack(uniqueId, index, true);
        if (defaultPlayer instanceof VelravikPlayer) {
            VelravikPlayer player = (VelravikPlayer) defaultPlayer;
            mContentController.startIPCVideoNoCmd(uniqueId, index, player);
        }
    }

    /**
     * Builds the window controller with any aspect ratio and proportions set earlier. It must run
     * before most other calls, which use mWindowController. LocalRecord creates a MediaPlayer and
     * no VelravikPlayers.
     */
    public void bindScreen(ScreenType screenType) {
        // The controller is rebuilt on each call with the stored ratio and proportions, added as a
        // child, and then bound to the screen type before any player is made from its containers.
        mWindowController = new WindowController(getContext(), mAspectRatio, mWidthProportion,
                mHeightProportion);
        initWindow();
        addView(mWindowController);
        mScreenType = screenType;
        mWindowController.bindScreenType(mScreenType);
        // LocalRecord gets a single MediaPlayer; every other type gets one VelravikPlayer per
        // window.
        if (mScreenType == ScreenType.LocalRecord) {
            setupMediaPlayer();
        } else {
            setupDanaPlayer();
        }
    }

    public void cacheIfChannels(UniqueId uniqueId) {
        // Stores the id array for Channel and MultiChannel sources, a one-channel id included,
        // unlike changeChannel. startVideo calls this first, before any view is set up.
        if (mDataSource.getDataType() == DataType.Channel || mDataSource.getDataType() == DataType
                .MultiChannel) {
            cachedChannels = uniqueId.getUniqueId();
        }
    }

    public int calculateGroupIndex(UniqueId uniqueId) {
        // Maps the id to its source index, then to the group that index falls in.
        return calculateGroupIndex(findIndexById(uniqueId));
    }

    public void capture(UniqueId uniqueId, String storagePath, boolean clipped, boolean immediate) {
        // Looks up a VelravikPlayer through findDanaPlayerById, never the MediaPlayer from
        // getPlayer.
        mContentController.capture(uniqueId, clipped, immediate, storagePath, findDanaPlayerById(uniqueId));
    }

    public void changeChannel(UniqueId uniqueId) {
        LogUtil.d("changeChannel", uniqueId.getUniqueId());
        // With needUpdateDeviceChannel false only the on-screen grid changes; the
        // ContentController is not asked to switch.
        if (needUpdateDeviceChannel) {
            mContentController.changeChannel(uniqueId, getDanaPlayer(findIndexById(uniqueId)));
        }
        if (mDataSource.getDataType() == DataType.MultiChannel) {
            // A MultiChannel id is an int[][]: one with more than one row is cached for a later
            // split, then the grid is regrouped straight away.
            if (((int[][]) uniqueId.getUniqueId()).length > 1) {
                cachedChannels = uniqueId.getUniqueId();
            }
            notifyMultiChannelChanged((int[][]) uniqueId.getUniqueId(), needUpdateDeviceChannel);
        } else if (mDataSource.getDataType() == DataType.Channel) {
            // A Channel id is an int[], cached when it holds more than one channel. The source
            // list is cleared and passed with the id to makeChannelList, and the result is laid
            // out, which redraws only for two or more channels.
            if (((int[]) uniqueId.getUniqueId()).length > 1) {
                cachedChannels = uniqueId.getUniqueId();
            }
            mDataSource.getSource().clear();
            layoutChannel(ChannelDevice.makeChannelList(mDataSource.getSource(), (int[]) uniqueId.getUniqueId()), needUpdateDeviceChannel);
        }
    }

    public void changeCurrentGroupIndex(int groupIndex) {
        // Only records the group index in the DataSource; nothing is started or stopped here.
        mDataSource.onGroupIndexChanged(groupIndex);
    }

    public void changeRotateVR(UniqueId uniqueId, float yaw, float pitch, float roll) {
        EapilRenderHelper eapilHelper = getEapilRenderHelper(uniqueId);
        if (eapilHelper != null) {
            eapilHelper.changeRotateVR(yaw, pitch, roll);
        }
    }

    public void dragAndScale(boolean dragAble, PointF midPoint, PointF dragPoint, float scale) {
        // Always acts on the player at the integrated window index.
        getDanaPlayer(mWindowController.getIntegrateIndex()).setDragAndScaleBound(dragAble,
                midPoint, dragPoint, scale);
    }

    /**
     * With left null, the current selection swaps places with right and right is started.
     * Otherwise the left window shows loading and left is stopped before the swap. Both indices
     * are looked up before the source is reordered.
     */
    public void exchange(UniqueId left, UniqueId right) {
        mExchangeLeft = left;
        mExchangeRight = right;
        int indexRight = findIndexById(mExchangeRight);
        if (left == null) {
            int currentSelectedIndex = getCurrentSelectedIndex();
            mDataSource.exchange(currentSelectedIndex, indexRight);
            exchange();
        } else {
            int leftIndex = findIndexById(mExchangeLeft);
            // The loading cover goes on left's window, using the player for that index, before
            // left's audio, talk, recording and video are stopped without clearing the display.
            showLoading("", true, leftIndex, getPlayer(leftIndex));
            stopAudio(left);
            stopTalk(left);
            stopVideoRecord(left);
            stopVideo(left, false);
            mDataSource.exchange(leftIndex, indexRight);
            exchange();
        }
    }

    public int findIndexById(UniqueId uniqueId) {
        // Delegates to the ContentController, which received the DataSource in buildDataSource;
        // every id lookup in this class goes through here.
        return mContentController.findIndexById(uniqueId);
    }

    /**
     * Returns the player for the window. When startVideo is true and the source is a Device, Cloud
     * or Sd source, it first sets up the fisheye or normal view for that device. Cloud and Sd
     * sources use the shared play device. This path casts the player to VelravikPlayer.
     */
    public Object fishHack(UniqueId uniqueId, int index, boolean startVideo) {
        Object player = getPlayer(index);
        if (startVideo) {
            // Channel, MultiChannel and Local sources skip the fisheye setup and get the player
            // back unchanged.
            if (mDataSource.getDataType() == DataType.Device) {
                Device source = (Device) mDataSource.get(index);
                // The cast expects a VelravikPlayer, which holds for Device sources on any screen
                // type other than LocalRecord.
                handleFishPlayer(uniqueId, index, (VelravikPlayer) player, source);
            } else if (mDataSource.getDataType() == DataType.Cloud || mDataSource.getDataType() ==
                    DataType.Sd) {
                Device playDevice = mContentController.getPlayDevice();
                handleFishPlayer(uniqueId, index, (VelravikPlayer) player, playDevice);
            }
        }
        return player;
    }

    public Object get(int index) {
        return mDataSource.get(index);
    }

    public Object getCachedChannels() {
        return cachedChannels;
    }

    /**
     * Protected so a subclass can supply another Command; ptzCtrl uses it, while syncFlips calls
     * SdkManager directly.
     */
    protected Command getCommand() {
        return SdkManager.get().command();
    }

    public String getCurrConfigText(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        VelravikPlayer danaPlayer = getDanaPlayer(index);
        FisheyeRenderHelper fisheyeRenderHelper = danaPlayer.getFisheyeHelper();
        // Gives null when the window player has no fisheye helper.
        if (fisheyeRenderHelper != null) {
            return fisheyeRenderHelper.getCurrConfigText();
        }
        return null;
    }

    public int getCurrentGroupIndex() {
        return mDataSource.getCurrentGroupIndex();
    }

    public int getCurrentPosition(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        // Local sources pass the MediaPlayer and the rest pass the window player.
        return mContentController.getCurrentPosition(uniqueId, getPlayer(index));
    }

    public int getCurrentSelectIndex(int sourceIndex) {
        int screen = mScreenType.getScreenNum();
        int groupIndex = mDataSource.getCurrentGroupIndex();
        int size = mDataSource.getCount();
        // Maps a window position to a source index. When the current group runs past the end and
        // there is more than one screenful, positions above size % screen - 1 are counted in the
        // previous group. With 4 windows, 6 items and group 1: 8 > 6 and 6 % 4 - 1 = 1, so
        // position 0 gives 4 and position 2 gives 0 * 4 + 2 = 2.
        if ((groupIndex + 1) * screen > size && size > screen && size % screen - 1 < sourceIndex) {
            groupIndex--;
            return groupIndex * screen + sourceIndex;
        } else {
            return groupIndex * screen + sourceIndex;
        }
    }

    public int getCurrentSelectedIndex() {
        return mDataSource.getCurrentSelectedIndex();
    }

    public int getDuration(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        return mContentController.getDuration(uniqueId, getPlayer(index));
    }

    public FisheyeRenderer.Projection getFishEyeOrientation(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        VelravikPlayer danaPlayer = getDanaPlayer(index);
        FisheyeRenderHelper fisheyeRenderHelper = danaPlayer.getFisheyeHelper();

        if (fisheyeRenderHelper != null) {
            return fisheyeRenderHelper.getFishEyeOrientation();
        }
        // Without a fisheye helper DOME_VERTICAL is reported.
        return FisheyeRenderer.Projection.DOME_VERTICAL;
    }

    public EapilRenderHelper.EapilMode getFishMode(UniqueId uniqueId) {
        EapilRenderHelper eapilHelper = getEapilRenderHelper(uniqueId);
        if (eapilHelper != null) {
            return eapilHelper.getCurrentMode();
        }
        return null;
    }

    public List<Object> getGroup(int groupIndex) {
        // Group size is the number of windows.
        return mDataSource.getGroupByIndex(groupIndex,
                mWindowController.getSurfaceViewContainer().size());
    }

    public OnConnectListener getOnConnectListener() {
        return mOnConnectListener;
    }

    public OnDoubleClickListener getOnDoubleClickListener() {
        return mOnDoubleClickListener;
    }

    public OnMediaStateChangedListener getOnMediaStateChangedListener() {
        return mOnMediaStateChangedListener;
    }

    public OnScreenSelectListener getOnScreenSelectListener() {
        return mOnScreenSelectListener;
    }

    public OnSingleClickListener getOnSingleClickListener() {
        return mOnSingleClickListener;
    }

    public Object getPlayer(int index) {
        // Typed as Object so ContentController calls get a MediaPlayer for Local sources and a
        // VelravikPlayer otherwise.
        return mDataSource.getDataType() == DataType.Local ? mMediaPlayer :
                getDanaPlayer(index);
    }

    public Bitmap getScreenShotBitmap(UniqueId uniqueId) {
        return mContentController.getScreenShotBitmap(findDanaPlayerById(uniqueId));
    }

    public ScreenType getScreenType() {
        return mScreenType;
    }

    public int getSelectedScreenChannel() {
        // 0 when there is no multi-divider cover.
        return mWindowController.getMultiDividerCover() == null ? 0 : mWindowController
                .getMultiDividerCover().getSelectedChannel();
    }

    public List<?> getSource() {
        return mDataSource.getSource();
    }

    public String getThumbPath(int index) {
        String devicePath = null;
        // Only Device sources have a thumbnail: the first of their thumb URLs. Every other type,
        // and a device with no URLs, gives null.
        if (mDataSource.getDataType() == DataType.Device) {
            Device device = (Device) mDataSource.get(index);
            if (device.getThumbUrls() != null && device.getThumbUrls().size() != 0) {
                devicePath = device.getThumbUrls().get(0);
            }
        } else if (mDataSource.getDataType() == DataType.Channel) {
        }
        return devicePath;
    }

    public float getWindowHeight() {
        return mWindowController.getWindowHeight();
    }

    public float getWindowWidth() {
        return mWindowController.getWindowWidth();
    }

    public void handleFishPlayer(UniqueId uniqueId, int index, VelravikPlayer player, Device device) {
        // Fisheye devices get EAPIL_FISHEYE or FISHEYE, a GL view added at this window index and
        // attached to the player, then the onFishHandle hook. Other devices go back to NORMAL and
        // removeFishView is called for the index.
        if (DeviceHelper.isFishDevice(device)) {
            ShowMode showMode;
            if (DeviceHelper.isEapilDevice(device)) {
                showMode = ShowMode.EAPIL_FISHEYE;
            } else {
                showMode = ShowMode.FISHEYE;
            }
            player.setShowMode(showMode);
            // setShowMode runs before the view is added, and the view the controller returns is
            // the one attached to the player.
            VelravikGlSurfaceView glSurfaceView = mWindowController.addFishView(index, showMode);
            player.addFisheyeView(glSurfaceView);
            if (onFishHandle != null) {
                onFishHandle.handleFish(uniqueId, device);
            }
        } else {
            player.setShowMode(ShowMode.NORMAL);
            mWindowController.removeFishView(index);
        }
    }

    public void hideLoading(UniqueId uniqueId) {
        // The source index also serves as the window index for the cover.
        int index = findIndexById(uniqueId);
        VelravikPlayer velravikPlayer = getDanaPlayer(index);
        if (velravikPlayer != null) {
            mWindowController.setOnLoading(index, null, false);
        }
    }

    public void initSelectIndex(UniqueId uniqueId) {
        // Selects the item and moves to the group that holds it.
        int index = findIndexById(uniqueId);
        mDataSource.onIndexChanged(index);
        mDataSource.onGroupIndexChanged(calculateGroupIndex(index));
    }

    public void integrate() {
        // Acts only when the selected index is inside the source; it is converted to a screen
        // index before the window is enlarged.
        if (mDataSource.getCount() > mDataSource.getCurrentSelectedIndex()) {
            int idx = mWindowController.getScreenIndex(mDataSource.getCurrentSelectedIndex());
            int size = mVelravikPlayersContainer.size();
            for (int i = 0; i < size; i++) {
            }
            mWindowController.integrate(idx);
        }
    }

    public boolean isInScreen(int index, boolean onlyIntegrate) {
        int size = mWindowController.getSurfaceViewContainer().size();
        // In integrated view, unless onlyIntegrate is set, only the selected item counts as on
        // screen. Otherwise the current group's range is used, with a short last group shifted
        // back to end at the last item.
        if (mWindowController.isIntegrate() && !onlyIntegrate) {
            return mDataSource.getCurrentSelectedIndex() == index;
        } else {
            int split = mDataSource.getCount();
            int channel = mScreenType.getScreenNum();
            int start = mDataSource.getCurrentGroupIndex() * channel;
            int end;
            // With 4 windows, 6 items and group 1: start 4 becomes 4 - (4 - 6 % 4) = 2 and end is
            // 6, so items 2 to 5 count; start never drops below 0.
            if ((mDataSource.getCurrentGroupIndex() + 1) * channel > split) {
                end = split;
                start = start - (channel - end % channel);
                if (start <= 0) {
                    start = 0;
                }
            } else {
                end = (mDataSource.getCurrentGroupIndex() + 1) * channel;
            }
            return index >= start && index < end;
        }
    }

    public boolean isIntegrate() {
        return mWindowController.isIntegrate();
    }

    public Object next() {
        return next(mDataSource.getCurrentSelectedIndex());
    }

    public List<Object> nextGroup() {
        return nextGroup(mDataSource.getCurrentGroupIndex());
    }

    public void notifyScreenBitOnPlaying(UniqueId uniqueId) {
        mWindowController.notifyScreenBitOnPlaying(findIndexById(uniqueId));
    }

    public void notifyScreenBitTimeout(UniqueId uniqueId) {
        mWindowController.onTimeout(findIndexById(uniqueId));
    }

    public void notifyScreenNoData(int index) {
        mWindowController.notifyScreenNoData(index);
    }

    public void notifySplayerOnPlaying() {
        // mLoadingView comes from Attacher; onPlaying runs only while it is visible.
        if (mLoadingView != null && mLoadingView.getVisibility() == VISIBLE) {
            onPlaying();
        }
    }

    public void notifySplayerTimeout(UniqueId uniqueId) {
        // Runs the inherited onTimeout only while the retry button is visible, passing the inner
        // connect listener.
        if (mRetryButton != null && mRetryButton.getVisibility() == VISIBLE) {
            onTimeout(findIndexById(uniqueId), mInnerOnConnectListener);
        }
    }

    public void notifyVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
        if (mOnMediaStateChangedListener != null) {
            mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, mediaState);
        }
        // The flip sync starts on STARTED, after the caller has been told.
        if (mediaState == MediaState.STARTED) {
            syncFlips(uniqueId);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onStartVideoUI(UniqueId uniqueId, String path, boolean startLoading, int
            windowIndex, Object player) {
        showLoading(path, startLoading, windowIndex, player);
    }

    public void pause(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        // Pause, resume and seekTo all resolve the index, then the player for it, and hand both to
        // the ContentController.
        mContentController.pause(uniqueId, getPlayer(index));
    }

    /**
     * Each id has audio, talk, recording and video stopped without clearing the display, then both
     * controllers are released once.
     */
    public void release(List<UniqueId> uniqueIds) {
        for (UniqueId uniqueId : uniqueIds) {
            stopAudio(uniqueId);
            stopTalk(uniqueId);
            stopVideoRecord(uniqueId);
            stopVideo(uniqueId, false);
        }
        mWindowController.release();
        mContentController.release();
    }

    public void resume(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.resume(uniqueId, getPlayer(index));
    }

    public void seekTo(UniqueId uniqueId, int progress) {
        int index = findIndexById(uniqueId);
        mContentController.seekTo(uniqueId, progress, getPlayer(index));
    }

    public void setAspectRatio(float aspectRatio) {
        // Before bindScreen the ratio is only stored and applied when the controller is built.
        Log.d("aspectRatio", "aspectRatio : " + aspectRatio);
        mAspectRatio = aspectRatio;
        if (mWindowController != null) {
            mWindowController.setAspectRatio(aspectRatio);
        }
    }

    public void setAudioDataCallback(RecordCallback recordCallback) {
        mContentController.setRecordCallback(recordCallback);
    }

    public void setCameraOrientation(FlipType type) {
        this.mCameraOrientation = type;
    }

    public void setCardPlay(UniqueId uniqueId, boolean isCardPlay) {
    }

    public void setCardPlay(boolean isCardPlay) {
        for (VelravikPlayer velravikPlayer : mVelravikPlayersContainer) {
        }
    }

    public void setCloudRecordStorageType(CloudRecordStorageType storageType) {
        // Needs setSource first, since the ContentController is created there.
        mCloudRecordStorageType = storageType;
        mContentController.setCloudRecordStorageType(storageType);
    }

    public void setFishCameraType(UniqueId uniqueId, FisheyeRenderer.CameraType cameraType) {
        int index = findIndexById(uniqueId);
        VelravikPlayer danaPlayer = getDanaPlayer(index);
        FisheyeRenderHelper fisheyeRenderHelper = danaPlayer.getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            fisheyeRenderHelper.setCameraType(cameraType);
        }
    }

    public void setFishConfigure(UniqueId uniqueId, FisheyeRenderer.InputSource inputSource,
                                 FisheyeRenderer.RenderConfig renderConfig) {
        int index = findIndexById(uniqueId);
        VelravikPlayer danaPlayer = getDanaPlayer(index);
        FisheyeRenderHelper fisheyeRenderHelper = danaPlayer.getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            fisheyeRenderHelper.setFishConfigure(inputSource, renderConfig);
        }
    }

    public void setFishConfigure(UniqueId uniqueId, FisheyeRenderer.InputSource inputSource, String configFilePath) {
        int index = findIndexById(uniqueId);
        VelravikPlayer danaPlayer = getDanaPlayer(index);
        FisheyeRenderHelper fisheyeRenderHelper = danaPlayer.getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            fisheyeRenderHelper.setFishConfigure(inputSource, configFilePath);
        }
    }

    public void setFishEyeOrientation(UniqueId uniqueId, FisheyeRenderer.Projection projection) {
        int index = findIndexById(uniqueId);
        VelravikPlayer danaPlayer = getDanaPlayer(index);
        FisheyeRenderHelper fisheyeRenderHelper = danaPlayer.getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            fisheyeRenderHelper.setFishEyeOrientation(projection);
        }
    }

    public void setFishEyeRender(FisheyeRenderer fisheyeRender) {
        mContentController.setFishEyeRender(fisheyeRender);
    }

    public void setFishMode(UniqueId uniqueId, EapilRenderHelper.EapilMode eapilMode) {
        EapilRenderHelper eapilHelper = getEapilRenderHelper(uniqueId);
        Log.d("renderMode", "Splay mode = " + eapilMode + "; eapilRenderHelper != null : " +
                (eapilHelper != null));
        if (eapilHelper != null) {
            Log.d("renderMode", "Splay mode = " + eapilMode);
            eapilHelper.changeMode(eapilMode);
        }
    }

    public void setFishView(VelravikGlSurfaceView mGLSurfaceView) {
        // Read only by setupMediaPlayer, so it takes effect only when set before bindScreen with
        // LocalRecord.
        this.mFGlSurfaceView = mGLSurfaceView;
    }

    public void setOnConnectListener(OnConnectListener onConnectListener) {
        mOnConnectListener = onConnectListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        mOnDoubleClickListener = onDoubleClickListener;
    }

    public void setOnFishHandle(OnFishHandle onFishHandle) {
        this.onFishHandle = onFishHandle;
    }

    public void setOnLoading(UniqueId uniqueId, String thumbUrl, boolean show) {
        // The source index doubles as the window index.
        int index = findIndexById(uniqueId);
        mWindowController.setOnLoading(index, thumbUrl, show);
    }

    public void setOnMediaStateChangedListener(OnMediaStateChangedListener
                                                       onMediaStateChangedListener) {
        mOnMediaStateChangedListener = onMediaStateChangedListener;
    }

    public void setOnScreenSelectListener(OnScreenSelectListener listener) {
        mOnScreenSelectListener = listener;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mOnSingleClickListener = listener;
    }

    public void setPlayDevice(Device device) {
        // Needs mDataSource set, since the content class of its source decides whether a
        // CloudRecordPlayback is created; it is created at most once per SPlayer.
        mContentController.setPlayDevice(device);
        if (Utils.getContentClass(mDataSource.getSource()).isAssignableFrom(CloudRecordPlayInfo
                .class) && mCloudPlayer == null) {
            mCloudPlayer = new CloudRecordPlayback();
            mContentController.setCloudPlay(mCloudPlayer);
        }
    }

    public void setProportion(float widthProportion, float heightProportion) {
        // Stored for a controller built later and applied now if one exists.
        mWidthProportion = widthProportion;
        mHeightProportion = heightProportion;
        if (mWindowController != null) {
            mWindowController.setProportion(widthProportion, heightProportion);
        }
    }

    public void setSelectedBorderColor(int color) {
        if (mWindowController != null) {
            mWindowController.setSelectedBorderColor(color);
        }
    }

    public void setSelectedBorderWidth(int width) {
        if (mWindowController != null) {
            mWindowController.setSelectedBorderWidth(width);
        }
    }

    public void setSilence(boolean mute) {
        mContentController.setSilence(mute);
    }

    public void setSource(Object object) {
        // Steps run in this order: controller, then data source and play device, then data type,
        // then media listener, because discDataType reads the new source.
        LogUtil.d(TAG, "setSource");
        setupContentController();
        // For a MultiChannelDevice or ChannelDevice this also uses mWindowController, so
        // bindScreen must come first for those.
        buildDataSource(object);
        LogUtil.d(TAG, "discDataType");
        discDataType();
        LogUtil.d(TAG, "setInnerMediaListener");
        setInnerMediaListener();
    }

    public void setThumbBitmap(Bitmap bitmap, boolean animator) {
        loadThumbBitmap(bitmap, animator);
    }

    public void setThumbDrawable(Drawable drawable, boolean animator) {
        loadThumbDrawable(drawable, animator);
    }

    protected CmdDeviceInfo setupCmdDeviceInfo(Device device) {
        // Every command built here is tagged NVR_NO_MIX_MULTI_CHANNEL with live type NORMAL,
        // whatever the device's own type, and carries the device's id.
        CmdDeviceInfo cmdDeviceInfo = device.getCmdDeviceInfo(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
        cmdDeviceInfo.setDevice_id(device.getDeviceId());
        cmdDeviceInfo.setDevice_type(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        return cmdDeviceInfo;
    }

    protected PtzCtrlRequest setupPTZCtrlRequest(int channel, PTZ ptz) {
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        ptzCtrlRequest.setCh_no(channel);
        ptzCtrlRequest.setCode(ptz);
        return ptzCtrlRequest;
    }

    /**
     * Only VelravikPlayer windows get a loading cover. A call with show false returns without
     * changing the window.
     */
    public void showLoading(String thumbUrl, boolean show, int windowIndex, Object object) {
        if (!show) {
            return;
        }
        if (object instanceof VelravikPlayer) {
            mWindowController.setOnLoading(windowIndex, thumbUrl, true);
        } else {
            return;
        }
    }

    public void showThumb(String path) {
        onShowLoadThumb(path);
    }

    public void split() {
        // After splitting a Four screen, windows with no item get a no-data mark: with 2 items,
        // windows 2 and 3.
        mWindowController.split();
        if (mScreenType == ScreenType.Four) {
            int size = mDataSource.getCount();
            if (size < mScreenType.getScreenNum()) {
                while (size < mScreenType.getScreenNum()) {
                    notifyScreenNoData(size);
                    size++;
                }
            }
        }
    }

    public void start(UniqueId uniqueId) {
        // Video first, then audio, both for the same id.
        startVideo(uniqueId);
        startAudio(uniqueId);
    }

    public void startAudio(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.startAudio(uniqueId, index, getPlayer(index));
    }

    public void startGroup(int groupIndex) {
        // Only Four and One screens act. The group is stored, its range is computed as in
        // isInScreen, and every Device in it is started; Channel and MultiChannel sources start
        // nothing. With 4 windows, 6 items and group 1, items 2 to 5 start.
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            changeCurrentGroupIndex(groupIndex);
            int groupCount = mDataSource.getCount();
            int count = mScreenType.getScreenNum();
            int startIndex = mDataSource.getCurrentGroupIndex() * count;
            int endIndex;
            if ((mDataSource.getCurrentGroupIndex() + 1) * count > groupCount) {
                endIndex = groupCount;
                // A short last group is shifted back so the range ends at the last item; start
                // stays at least 0.
                startIndex = startIndex - (count - endIndex % count);
                if (startIndex <= 0) {
                    startIndex = 0;
                }
            } else {
                endIndex = (mDataSource.getCurrentGroupIndex() + 1) * count;
            }
            if (mDataSource.getDataType() == DataType.Device) {
                while (startIndex < endIndex) {
                    Device device = (Device) mDataSource.get(startIndex);
                    startVideo(new UniqueId.DeviceId(device.getDeviceId()));
                    startIndex++;
                }
            } else if (mDataSource.getDataType() == DataType.Channel) {

            } else if (mDataSource.getDataType() == DataType.MultiChannel) {

            }
        }
    }

    public void startVideo(UniqueId uniqueId) {
        startVideo(uniqueId, true);
    }

    public void stop(UniqueId uniqueId, boolean destroy, boolean release) {
        // destroy is passed to stopVideo as clearDisplay, and release as the idle flag for both
        // video and audio.
        stopVideo(uniqueId, destroy, release);
        stopAudio(uniqueId, release);
    }

    public void stopAudio(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.stopAudio(uniqueId, index, getPlayer(index), false);
    }

    public void stopGroup(boolean clearDisplay) {
        // Uses the same range as startGroup and stops each Device's video with clearDisplay; other
        // types stop nothing.
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            int groupCount = mDataSource.getCount();
            int count = mScreenType.getScreenNum();
            int startIndex = mDataSource.getCurrentGroupIndex() * count;
            int endIndex;
            if ((mDataSource.getCurrentGroupIndex() + 1) * count > groupCount) {
                endIndex = groupCount;
                startIndex = startIndex - (count - endIndex % count);
                if (startIndex <= 0) {
                    startIndex = 0;
                }
            } else {
                endIndex = (mDataSource.getCurrentGroupIndex() + 1) * count;
            }
            if (mDataSource.getDataType() == DataType.Device) {
                while (startIndex < endIndex) {
                    Device device = (Device) mDataSource.get(startIndex);
                    UniqueId uniqueId1 = new UniqueId.DeviceId(device.getDeviceId());
                    stopVideo(uniqueId1, clearDisplay);
                    startIndex++;
                }
            } else if (mDataSource.getDataType() == DataType.Channel) {
            } else if (mDataSource.getDataType() == DataType.MultiChannel) {

            }
        }
    }

    public void stopTalk(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.stopTalk(uniqueId, index, false);
    }

    public void stopVideo(UniqueId uniqueId, boolean clearDisplay) {
        int index = findIndexById(uniqueId);
        // Also marks the window stopped through onStop, using the source index.
        mContentController.stopVideo(uniqueId, index, getPlayer(index), clearDisplay, false);
        mWindowController.onStop(index);
    }

    public void stopVideoPlaying(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        // Calls stopPlaying with both flags false and, unlike stopVideo, does not notify the
        // window controller.
        mContentController.stopPlaying(uniqueId, index, getPlayer(index), false, false);
    }

    public void stopVideoRecord(UniqueId uniqueId) {
        mContentController.stopVideoRecord(uniqueId, findDanaPlayerById(uniqueId));
    }

    public void syncFlips(UniqueId uniqueId) {
        // Device sources read channel 1's flip; a Channel id only when it holds one channel; a
        // MultiChannel id only when it is 1x1. The result lands in the single shared
        // mCameraOrientation.
        if (mDataSource.getDataType() == DataType.Device) {
            int index = findIndexById(uniqueId);
            Device device = (Device) mDataSource.get(index);
            syncFlips(device, 1);
        } else if (mDataSource.getDataType() == DataType.Channel) {
            int[] channels = (int[]) uniqueId.getUniqueId();
            if (channels.length == 1) {
                syncFlips(mContentController.getPlayDevice(), channels[0]);
            }
        } else if (mDataSource.getDataType() == DataType.MultiChannel) {
            int[][] channels = (int[][]) uniqueId.getUniqueId();
            int channelRow = channels.length;
            // channels[0] is read before the size check, so the grid needs at least one row.
            int channelCol = channels[0].length;
            if (channelRow == 1 && channelCol == 1) {
                syncFlips(mContentController.getPlayDevice(), channels[0][0]);
            }
        }
    }

    public void talk(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.talk(uniqueId, index, getPlayer(index));
    }

    /**
     * Does not touch the fisheye view. It stops IPC playback only for VelravikPlayer windows.
     */
    public void unbindData(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        Object player = fishHack(uniqueId, index, false);
        if (player instanceof VelravikPlayer) {

            mContentController.stopIPCPlaying(uniqueId, index, (VelravikPlayer) player);
        }
    }

    public void updateWindow() {
        mWindowController.update();
    }

    public void videoRecord(UniqueId uniqueId, String path) {
        mContentController.videoRecord(uniqueId, path, findDanaPlayerById(uniqueId));
    }

    public int calculateGroupIndex(int index) {
        // Four and One map an index to its group by integer division: on Four, index 6 is group 1.
        // Other layouts always report group 0.
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            return index / mScreenType.getScreenNum();
        }
        return 0;
    }

    public Object next(int index) {
        return mDataSource.next(index);
    }

    public List<Object> nextGroup(int groupIndex) {
        return mDataSource.nextGroup(groupIndex,
                mWindowController.getSurfaceViewContainer().size());
    }

    public void onStartVideoUI(UniqueId uniqueId) {
        int windowIndex = findIndexById(uniqueId);
        // Shows the loading cover with the item's thumbnail path on the window at the item's
        // index.
        onStartVideoUI(uniqueId, getThumbPath(windowIndex), true, windowIndex, getDanaPlayer(windowIndex));
    }

    public void setCameraOrientation(UniqueId uniqueId, EapilInstance.CameraOrientation
            cameraOrientation) {
        EapilRenderHelper eapilHelper = getEapilRenderHelper(uniqueId);
        if (eapilHelper != null) {
            eapilHelper.setCameraOrientation(cameraOrientation);
        }
    }

    public void setSilence(UniqueId uniqueId, boolean mute) {
        if (uniqueId != null) {
            // Only a Local source with a MediaPlayer is affected, and a null id does nothing. Mute
            // sets both channels to 0; unmute sets them to 0.5.
            if (mDataSource.getDataType() != DataType.Local || mMediaPlayer == null)
                return;
            if (mute) {
                mMediaPlayer.setVolume(0f, 0f);
            } else {
                mMediaPlayer.setVolume(0.5f, 0.5f);
            }
        }
    }

    public void startVideo(UniqueId uniqueId, boolean loadThumb) {
        // Resolves the window and thumbnail, then runs the shared start path.
        int windowIndex = findIndexById(uniqueId);
        String thumbPath = getThumbPath(windowIndex);
        LogUtil.d("thumbPath", thumbPath);
        startVideo(uniqueId, windowIndex, thumbPath, loadThumb);
    }

    public void stopTalk(UniqueId uniqueId, boolean idle) {
        mContentController.stopTalk(uniqueId, findIndexById(uniqueId), idle);
    }

    public void showLoading(UniqueId uniqueId) {
        int windowIndex = findIndexById(uniqueId);
        showLoading(null, true, windowIndex, getDanaPlayer(windowIndex));
    }

    public void stop(UniqueId uniqueId, boolean clearDisplay) {
        // Stops video and audio without the idle flag.
        stopVideo(uniqueId, clearDisplay, false);
        stopAudio(uniqueId, false);
    }

    public void stopAudio(UniqueId uniqueId, boolean idle) {
        int index = findIndexById(uniqueId);
        mContentController.stopAudio(uniqueId, index, getPlayer(index), idle);
    }

    public void stopVideo(UniqueId uniqueId, boolean clearDisplay, boolean idle) {
        int index = findIndexById(uniqueId);
        mContentController.stopVideo(uniqueId, index, getPlayer(index), clearDisplay, idle);
        mWindowController.onStop(index);
    }

    public void integrate(UniqueId uniqueId) {
        // Like integrate(), but for the given id's index instead of the selected one.
        int index = findIndexById(uniqueId);
        if (mDataSource.getCount() > index) {
            int idx = mWindowController.getScreenIndex(index);
            int size = mVelravikPlayersContainer.size();
            for (int i = 0; i < size; i++) {
            }
            mWindowController.integrate(idx);
        }
    }

    private void startVideo(UniqueId uniqueId, int windowIndex, String path, boolean startLoad) {
        LogUtil.d(TAG, "startVideo");
        // The channel id is cached, the fisheye or normal view is set up, the group index follows
        // the window and the loading cover shows, all before the stream is started with the player
        // fishHack returned.
        cacheIfChannels(uniqueId);
        Object defaultPlayer = fishHack(uniqueId, windowIndex, true);
        changeCurrentGroupIndex(calculateGroupIndex(windowIndex));
        onStartVideoUI(uniqueId, path, startLoad, windowIndex, defaultPlayer);
        VideoController.Parameter parameter = new VideoController.Parameter();

        // Only device ids set a quality. In a split Four screen it is fixed at 25; otherwise it is
        // the value stored under the device id in the VIDEO_CONFIG preferences, 45 when none is
        // stored. Other ids keep the Parameter's default.
        if (uniqueId instanceof UniqueId.DeviceId) {
            String deviceId = (String) uniqueId.getUniqueId();
            if (mScreenType == ScreenType.Four && !isIntegrate()) {
                parameter.setQuality(25);
            } else {
                // Mode 0 is the private mode; the preferences come from the global ContextUtil
                // context, not this view's context.
                SharedPreferences sharedPreferences = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", 0);
                int dqic = sharedPreferences.getInt(deviceId, 45);
                parameter.setQuality(dqic);
            }
        }
        mContentController.startVideo(uniqueId, windowIndex, defaultPlayer, parameter);
    }

    public void showLoading(String thumbUrl, UniqueId uniqueId) {
        int windowIndex = findIndexById(uniqueId);
        showLoading(thumbUrl, true, windowIndex, getDanaPlayer(windowIndex));
    }

    public void release(UniqueId uniqueId, boolean destroy) {
        // The same stop sequence as release(List) for one id, except that the display is cleared
        // when destroy is true, and then both controllers are released.
        stopAudio(uniqueId);
        stopTalk(uniqueId);
        stopVideoRecord(uniqueId);
        stopVideo(uniqueId, destroy);
        mWindowController.release();
        mContentController.release();
    }

    public boolean isInScreen(UniqueId uniqueId) {
        return isInScreen(findIndexById(uniqueId), false);
    }

    public boolean isInScreen(UniqueId uniqueId, boolean onlyIntegrate) {
        return isInScreen(findIndexById(uniqueId), onlyIntegrate);
    }

    private void exchange() {
        // Starts the right item at its new index, then clears both stored ids.
        startVideo(mExchangeRight);
        mExchangeLeft = null;
        mExchangeRight = null;
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void syncFlips(Device device, int channel) {
        // The request runs on a new thread and the result is applied on the main thread, so
        // mCameraOrientation changes there.
        SdkManager.get().command().getFlip(MediaController.setupCmdDeviceInfo(device), setupGetFlipRequest(device, channel))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaController.DefaultSubscriber<GetFlipResponse>() {
                    @Override
                    public void onNext(GetFlipResponse response) {
                        FlipType flipType = response.getFlip_type();
                        setCameraOrientation(flipType);
                    }
                });
    }

    public SPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registered on the window controller in setInnerListeners; the inner implementation switches
     * between the picked channel and the grid in cachedChannels.
     */
    public interface OnChangeSourceListener {
        void onChange(boolean isIntegrate);
    }

}
