/*
 * Drives video playback for several sources through one listener: live device streams (single IPC,
 * one channel, or a channel grid), SD-card record playback, local files through an Android
 * MediaPlayer, and cloud record playback. Each start method first reports STARTING, registers the
 * stream with StateMonitor, attaches the device to the local player through DevicePlayHelper, then
 * sends a device command on an RxJava scheduler and reports STARTED. Each stop method undoes these
 * steps in roughly the reverse order. A connection-status callback registered by the IPC start
 * path re-issues the video command, and the audio and talkback commands that StateMonitor still
 * reports as active, whenever the connection changes.
 */
package com.velravik.player.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.fisheye.render2.FisheyeRenderer;

import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlaybackStateListener;
import com.velravik.video.sdk.cloudplayer.CloudRecordPlayback;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.oss.util.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.sdk.player.VelravikPlayer;

import java.io.IOException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频控制者
 */

public class VideoController extends MediaController {
    public static final String TAG = "SPlayer";
    /**
     * Read only when a local MediaPlayer finishes preparing; when null the MediaPlayer keeps
     * whatever surface it already has.
     */
    private FisheyeRenderer fishEyeRender;//鱼眼渲染器

    //========SD卡媒体控制=======
    public void startSdPlayer(final UniqueId uniqueId, final Device device, final VelravikPlayer velravikPlayer, final SdRecord record) {
        // STARTING is reported before any work, but STARTED waits until the device acknowledges
        // the playRecord command, so listeners can tell the request is in flight.
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STARTING);
        // The SD_RECORD watch is keyed by the uniqueId string, so callers of this method must pass
        // a UniqueId whose value is a String; the cast throws otherwise.
        StateMonitor.getInstance().watch(StateMonitor.Type.SD_RECORD,
                (String) uniqueId.getUniqueId(), 1);

        // The local player is attached to the record's channel before the command is sent, so the
        // first frames have somewhere to go once the device starts streaming.
        DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.SDCARD_VIDEO,
                device.getDeviceId(), new int[]{record.getChannelNum()}, DeviceHelper.isFishDevice(device),
                DeviceHelper.isDvrOrNvr(device), velravikPlayer);
        // The device call runs on the io scheduler and no observeOn is applied, so the callbacks
        // below run off the main thread.
        getCommand().playRecord(setupCmdDeviceInfo(device),
                setupPlayRecordRequest(record))
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultSubscriber<BaseCmdResponse>() {
                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        // Repair tracking starts only after the device accepts the request, using
                        // the record's start time as the position and 0L as the fourth argument.
                        SdRepairHelper.getInstance().start(device.getDeviceId(), record.getChannelNum(), record.getStartTime(), 0L, setupCmdDeviceInfo(device));
                        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STARTED);
                    }
                });
    }

    /**
     * Tears down locally first and only then tells the device, so the UI sees STOPPING, STOPPED
     * and IDLE at once regardless of whether the device command succeeds.
     */
    public void stopSdPlayer(final UniqueId uniqueId, final SdRecord record, final Device device, final VelravikPlayer velravikPlayer, final boolean isCloseConn) {
        velravikPlayer.stop(true);
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STOPPING);
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.IDLE);
        // Undoes the playDevice call made in startSdPlayer for the same device.
        DevicePlayHelper.getInstance().stopPlayDevice(Category.SDCARD_VIDEO, device.getDeviceId());
        // Must use the same type, key and number as the watch call in startSdPlayer so the entry
        // is removed.
        StateMonitor.getInstance().unwatch(StateMonitor.Type.SD_RECORD, (String) uniqueId.getUniqueId(), 1);
        SdRepairHelper.getInstance().stop(device.getDeviceId(), record.getChannelNum());
        // isCloseConn chooses between dropping the whole connection and only stopping record
        // playback on this channel; both results are ignored.
        if (isCloseConn) {
            getCommand().closeConn(setupCmdDeviceInfo(device)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {

                        }
                    });
        } else {
            // Raw Subscriber type: responses are discarded and error handling is left to
            // DefaultSubscriber.
            Subscriber stopPlayRecordSubscriber = new DefaultSubscriber<BaseCmdResponse>() {
                @Override
                public void onNext(BaseCmdResponse baseCmdResponse) {

                }
            };
            // The stop request carries only the record's channel number; the uniqueId passed to
            // the builder does not affect it.
            getCommand().stopPlayRecord(setupCmdDeviceInfo(device),
                    setupStopPlayRecordRequest(uniqueId, record))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stopPlayRecordSubscriber);
        }
    }

    /**
     * 设置回放的录像
     */
    private PlayRecordRequest setupPlayRecordRequest(SdRecord sdRecord) {
        // The device picks the record by channel plus start time; for example channel 2 with start
        // time 1000 asks the device to replay channel 2 from timestamp 1000.
        PlayRecordRequest request = new PlayRecordRequest();
        request.setCh_no(sdRecord.getChannelNum());
        request.setTime_stamp(sdRecord.getStartTime());
        return request;
    }

    /**
     * 设置停止回放的录像
     */
    private StopPlayRecordRequest setupStopPlayRecordRequest(UniqueId uniqueId, SdRecord sdRecord) {
        StopPlayRecordRequest request = new StopPlayRecordRequest();
        request.setCh_no(sdRecord.getChannelNum());
        return request;
    }

    //========异步播放媒体控制=======
    public void resumeMediaPlayer(final UniqueId uniqueId, MediaPlayer mediaPlayer) {
        // Reports RUNNING right after start() returns, without waiting for the first rendered
        // frame.
        mediaPlayer.start();
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.RUNNING);
    }

    public void pauseMediaPlayer(final UniqueId uniqueId, MediaPlayer mediaPlayer) {
        mediaPlayer.pause();
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.PAUSE);
    }

    /**
     * Sets the data source only; the caller still has to prepare the player, which
     * startMediaPlayer does.
     */
    public void setMediaPlayerDataSource(final UniqueId uniqueId, LocalRecord localRecord, MediaPlayer mediaPlayer) throws IOException {
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STARTING);
        // A record with a Uri is played through the Uri and its Context; the file path is used
        // only when the Uri is null.
        if (localRecord.getUri() == null)// 按文件路径播放
            mediaPlayer.setDataSource(localRecord.getFilePath());
        else // 按Uri播放
            mediaPlayer.setDataSource(localRecord.getContext(), localRecord.getUri());
    }

    //停止播放视频
    public void stopMediaPlayer(final UniqueId uniqueId, MediaPlayer mediaPlayer) {
        // After release() the MediaPlayer cannot be used again, so a new instance is needed for
        // the next startMediaPlayer call.
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STOPPING);
        mediaPlayer.stop();
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STOPPED);
        mediaPlayer.release();
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.IDLE);
    }

    /**
     * Listeners are installed before prepareAsync so no callback is missed; playback then
     * continues asynchronously in onPrepared.
     */
    public void startMediaPlayer(final UniqueId uniqueId, LocalRecord localRecord, MediaPlayer mediaPlayer) throws IOException {
        setMediaPlayerDataSource(uniqueId, localRecord, mediaPlayer);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Any other error code is reported as OTHER_ERROR.
                if (what == -110) {
                    //网络超时 -110
                    mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.TIME_OUT);
                } else {
                    mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.OTHER_ERROR);
                }
                // Returning true marks the error as handled, so Android does not also call the
                // completion listener and END is not reported after an error.
                return true;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.END);
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                // Only the first-frame event is consumed and reported as RUNNING; other info codes
                // return false and are left to the default handling.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {// 视频开始渲染
                    mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.RUNNING);
                    return true;
                }
                return false;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // The surface is swapped here, after preparation and before start(), so decoded
                // frames go through the fisheye renderer for the whole playback.
                if (fishEyeRender != null)//有鱼眼渲染，要将直接渲染的surface设为渲染器的surface
                    mp.setSurface(fishEyeRender.getSurface());

                //开始播放文件
                mp.start();
                // STARTED means start() was called; RUNNING follows later from the info listener
                // when the first frame is rendered.
                mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STARTED);
            }
        });
        // Non-blocking; all further state changes come through the listeners set above.
        mediaPlayer.prepareAsync();
    }

    /**
     * Position and duration are in milliseconds, as MediaPlayer returns them, and are only valid
     * once the player has been prepared.
     */
    public int mediaPlayerGetCurrentPosition(UniqueId uniqueId, MediaPlayer mediaPlayer) {
        return mediaPlayer.getCurrentPosition();
    }

    public int mediaPlayerGetDuration(UniqueId uniqueId, MediaPlayer mediaPlayer) {
        return mediaPlayer.getDuration();
    }

    /**
     * The seek is asynchronous in MediaPlayer, so the position read right afterwards may still be
     * the old one.
     */
    public void mediaPlayerSeekTo(UniqueId uniqueId, int msec, MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(msec);
    }

    //========音视频播放控制=======
    public void startDanaChannelPlayer(final UniqueId uniqueId, final Device device, final DataType dataType, final VelravikPlayer velravikPlayer) {
        // Channel playback is a chain: changeChannel sends setChan or setChanAdv, and only when
        // that emits does startVideo go out, whose response then triggers STARTED on the main
        // thread.
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STARTING);
        // The live-video watch is keyed by device id, not by uniqueId, so all channels of one
        // device share one entry.
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(),
                1);
        changeChannel(uniqueId, device, dataType, velravikPlayer, new DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                // The request is built with no Parameter, so its quality comes from the saved
                // per-device setting (see setupStartVideoRequest).
                getCommand().startVideo(MediaController.setupCmdDeviceInfo(device),
                        setupStartVideoRequest(device, dataType))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STARTED);
                            }
                        });
            }
        });
    }

    /**
     * For a single IPC: registers for connection changes, attaches the local player to channel 0,
     * and sends startVideo only when the local attach returns false.
     */
    public void startDanaIPCPlayer(final UniqueId uniqueId, final Device device, final VelravikPlayer velravikPlayer, Parameter parameter) {
        //一进来就设置OnVideoStateChanged(uniqueId, MediaState.STARTING);如果中间出现失败，则以上层的监听为准。
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STARTING);
        // The callback replaces nothing else in this file and is removed by stopDanaPlayer and
        // unbindRenderView via unregister on the same device id.
        getConnectionDispatcher().register(device.getDeviceId(), new OnConnectionStatusCallback() {
            @Override
            public int onChanged(String devId, int connStatus) {
                LogUtil.d("connection", "connection callback: " + "devId = " + devId + ";connStatus = " + connStatus);
                // The restart is posted to the main looper, so retryToPlay and its listener calls
                // run on the main thread whatever thread delivers the connection change.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        retryToPlay(uniqueId, device, velravikPlayer);
                    }
                });
                // The callback always returns -1 after scheduling the restart.
                return -1;
            }
        });
        // Channel 0 is set before playDevice here, while startDanaIPCPlayerNoCmd sets it after.
        velravikPlayer.setChannels(0);
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(),
                1);
        //在这里执行播放命令成功的话直接通知客户端已经开始播放 播放相对于connection是异步关系
        if (DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(),
                new int[]{0},
                DeviceHelper.isFishDevice(device),
                DeviceHelper.isDvrOrNvr(device),
                velravikPlayer)) {
            // When the local attach succeeds, STARTED is reported and no startVideo command is
            // sent from this method.
            mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STARTED);
        } else {
            mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STARTED);
            Log.e("playingTime", "====================running time = " + System.currentTimeMillis());
            // Unlike the reconnect path, this request uses the caller's Parameter, so its quality
            // can differ from the default 100 used by retryToPlay.
            getCommand().startVideo(MediaController.setupCmdDeviceInfo(device),
                    setupStartVideoRequest(device, DataType.Device, parameter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new RetryPlayFunc(device.getDeviceId(), 3, 500L, true, velravikPlayer))
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Teardown happens only while StateMonitor still reports live video
                            // for the device on 1, so a failure that arrives after the user
                            // already stopped does not emit START_FAIL.
                            if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                                StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
                                LogUtil.d("connection", "connection callback: "
                                        + "devId = " + device.getDeviceId() + ";connStatus = " + "startVideo erro");
                                velravikPlayer.stop(true);
                                // START_FAIL is followed by IDLE so listeners end in the resting
                                // state.
                                DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), velravikPlayer);
                                mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.START_FAIL);
                                mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.IDLE);
                            }
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }
    }

    /**
     * Restarts live video after a connection change, then re-sends audio and talkback start
     * commands only if StateMonitor says those were active for the device.
     */
    private void retryToPlay(final UniqueId uniqueId, final Device device, final VelravikPlayer velravikPlayer) {
        // Watching again before the command keeps the isPlayingLiveVideo check in onError true
        // while this attempt is pending.
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        // Uses DataType.Device with no Parameter, so an IPC gets quality 100 and channel 0
        // regardless of what the first start used.
        getCommand().startVideo(MediaController.setupCmdDeviceInfo(device),
                setupStartVideoRequest(device, DataType.Device))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryPlayFunc(device.getDeviceId(), 4, 1000L, true, velravikPlayer))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a still-watched stream is torn down and reported as DIS_CONNECTED;
                        // a stream stopped in the meantime is left alone.
                        if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
                            velravikPlayer.stop(true);
                            DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), velravikPlayer);
                            mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.DIS_CONNECTED);
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
        // The audio channel is chosen by device kind: an IPC uses 1, a channel view uses its first
        // channel, a grid uses its top-left cell; any other UniqueId leaves the request's channel
        // unset.
        if (StateMonitor.getInstance().isPlayingLiveAudio(device.getDeviceId(), 1)) {//正在播放音频，去重连
            StartAudioRequest mStartAudioRequest = new StartAudioRequest();
            if (DeviceHelper.isIpc(device)) {
                mStartAudioRequest.setCh_no(1);
            } else if (uniqueId instanceof UniqueId.ChannelNumber) {//通道播放
                // Assumes the channel array has at least one entry; an empty array throws here.
                mStartAudioRequest.setCh_no(((int[]) uniqueId.getUniqueId())[0]);
            } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {//矩阵播放
                mStartAudioRequest.setCh_no(((int[][]) uniqueId.getUniqueId())[0][0]);
            }
            // Sent without observeOn, so the onError teardown below runs on the io thread.
            getCommand().startAudio(MediaController.setupCmdDeviceInfo(device, true), mStartAudioRequest)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryPlayFunc(device.getDeviceId(), 2, 1000L, true, velravikPlayer))
                    .subscribe(new Subscriber<StartAudioResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            //取消监控
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
                            mOnMediaStateChangedListener.OnAudioStateChanged(uniqueId, MediaState.STOPPED);
                            DevicePlayHelper.getInstance().insertAudioDataCallback(Category.LIVE_VIDEO, device.getDeviceId(), 0, null);
                            //停止音频播放
                            com.sinowave.ddp.AudioEngine.getInstance().stopAudioPlayback();
                            mOnMediaStateChangedListener.OnAudioStateChanged(uniqueId, MediaState.IDLE);
                            //停止音频分发器 不再接收音频
                            getAudioDispatcher().unregisterAll(device.getDeviceId());
                        }

                        @Override
                        public void onNext(StartAudioResponse startAudioResponse) {

                        }
                    });
        }
        // Talkback picks its channel like audio, except that a channel view or grid sets it only
        // when exactly one entry exists; for example {4} gives channel 4, while {4, 5} leaves it
        // unset.
        if (StateMonitor.getInstance().isPlayingLiveTalkback(device.getDeviceId(), 1)) {//正在对讲，去重连
            StartTalkBackRequest startTalkBackRequest = new StartTalkBackRequest();
            if (DeviceHelper.isIpc(device)) {
                startTalkBackRequest.setCh_no(1);
            } else if (uniqueId instanceof UniqueId.ChannelNumber) {//通道播放
                int[] chans = (int[]) uniqueId.getUniqueId();
                if (chans.length == 1) {
                    startTalkBackRequest.setCh_no(chans[0]);
                }
            } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {//矩阵播放
                int[][] chanss = (int[][]) uniqueId.getUniqueId();
                // Only the row count is checked, so a grid with one row of several cells still
                // uses its first cell.
                if (chanss.length == 1) {
                    startTalkBackRequest.setCh_no(chanss[0][0]);
                }
            }
            getCommand().startTalkBack(MediaController.setupCmdDeviceInfo(device, true), startTalkBackRequest)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryPlayFunc(device.getDeviceId(), 2, 1000L, true, velravikPlayer))
                    .subscribe(new Subscriber<StartTalkBackResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure, talkback is unwatched, reported STOPPED and stopped in
                            // the audio engine; no IDLE is reported here.
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
                            mOnMediaStateChangedListener.OnTalkStateChanged(uniqueId, MediaState.STOPPED);
                            com.sinowave.ddp.AudioEngine.getInstance().stopTalkback();
                        }

                        @Override
                        public void onNext(StartTalkBackResponse startTalkBackResponse) {

                        }
                    });
        }
    }

    /**
     * Same restart command as retryToPlay, but without the StateMonitor guard, audio or talkback
     * handling; on failure it always stops the player and reports DIS_CONNECTED.
     */
    private void retryToPlayNvr(final UniqueId uniqueId, final Device device, final VelravikPlayer velravikPlayer) {
        getCommand().startVideo(MediaController.setupCmdDeviceInfo(device),
                setupStartVideoRequest(device, DataType.Device))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryPlayFunc(device.getDeviceId(), 4, 1000L, true, velravikPlayer))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        velravikPlayer.stop(true);
                        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.DIS_CONNECTED);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Local-only start for an IPC: attaches the player to channel 0 and reports STARTED without
     * sending startVideo or registering a connection callback.
     */
    public void startDanaIPCPlayerNoCmd(final UniqueId uniqueId, final Device device, final VelravikPlayer velravikPlayer) {
        //一进来就设置OnVideoStateChanged(uniqueId, MediaState.STARTING);如果中间出现失败，则以上层的监听为准。
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STARTING);
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(),
                new int[]{0},
                DeviceHelper.isFishDevice(device),
                DeviceHelper.isDvrOrNvr(device),
                velravikPlayer);
        velravikPlayer.setChannels(0);
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STARTED);
        Log.e("playingTime", "====================running time = " + System.currentTimeMillis());
    }

    /**
     * Accepts only a ChannelNumber; any other UniqueId throws ClassCastException. For chans {3, 5}
     * the request has ch_no 0, chans {3, 5} and chans_count 2.
     */
    private SetChanRequest setupSetChanRequest(UniqueId uniqueId) {
        UniqueId.ChannelNumber channelNumber = (UniqueId.ChannelNumber) uniqueId;
        SetChanRequest setChanRequest = new SetChanRequest();
        setChanRequest.setCh_no(0);
        setChanRequest.setChans((int[]) channelNumber.getUniqueId());
        setChanRequest.setChans_count(((int[]) channelNumber.getUniqueId()).length);
        return setChanRequest;
    }

    /**
     * Row count becomes matrix_x and the first row's length matrix_y, so every row is assumed as
     * long as the first; a 2 by 3 grid gives matrix_x 2, matrix_y 3, chans_count 6 and a six-entry
     * flattened list.
     */
    private SetChanADVRequest setupSetChanADVRequest(UniqueId uniqueId) {
        int[][] chans = (int[][]) uniqueId.getUniqueId();
        SetChanADVRequest setChanADVRequest = new SetChanADVRequest();
        int max_x = chans.length;
        // An empty outer array throws here.
        int max_y = chans[0].length;
        setChanADVRequest.setMatrix_x(max_x);
        setChanADVRequest.setMatrix_y(max_y);
        setChanADVRequest.setChans_count(max_x * max_y);
        setChanADVRequest.setCh_no(0);
        setChanADVRequest.setChans(ContentController.flatArray(chans, max_x, max_y));
        return setChanADVRequest;
    }

    /**
     * Delegates with a null Parameter, which selects the stored or default quality.
     */
    private StartVideoRequest setupStartVideoRequest(Device device, DataType dataType) {
        return setupStartVideoRequest(device, dataType, null);
    }

    private StartVideoRequest setupStartVideoRequest(Device device, DataType dataType, Parameter parameter) {
        StartVideoRequest startVideoRequest = new StartVideoRequest();
        // An IPC always gets ch_no 0; its quality is 100 without a Parameter, otherwise the
        // Parameter's value.
        if (device.getDeviceType() == DeviceType.IPC) {
            startVideoRequest.setCh_no(0);
            if (parameter == null) {
                startVideoRequest.setVideo_quality(100);
            } else {
                startVideoRequest.setVideo_quality(parameter.getQuality());
            }

        } else if (dataType == DataType.Channel || dataType == DataType.MultiChannel) {
            startVideoRequest.setVideo_quality(ContextUtil.get().getContext()
                    .getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                    .getInt(device.getDeviceId(), 25));
        } else {
            startVideoRequest.setVideo_quality(ContextUtil.get().getContext()
                    .getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                    .getInt(device.getDeviceId(), 100));
        }
        // Client type and vstrm 0 are set the same way for every device.
        startVideoRequest.setClient_type(ClientType.PHONE_ANDROID);
        startVideoRequest.setVstrm(0);
        return startVideoRequest;
    }

    /**
     * Only Channel and MultiChannel act; any other type logs and returns without attaching the
     * player or calling the subscriber, so the chained startVideo never runs.
     */
    public void changeChannel(final UniqueId uniqueId, final Device dev, DataType type, VelravikPlayer velravikPlayer, Subscriber subscriber) {
        LogUtil.d(TAG, "dataType: " + type);
        if (type == DataType.Channel) {
            // For a channel view, uniqueId must hold an int array; the player is attached to
            // exactly those channels before setChan is sent.
            DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(),
                    Category.LIVE_VIDEO, dev.getDeviceId(),
                    ((int[]) uniqueId.getUniqueId()),
                    DeviceHelper.isFishDevice(dev),
                    DeviceHelper.isDvrOrNvr(dev),
                    velravikPlayer);
            getCommand().setChan(MediaController.setupCmdDeviceInfo(dev), setupSetChanRequest(uniqueId))
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        } else if (type == DataType.MultiChannel) {
            int[][] chans = ((int[][]) uniqueId.getUniqueId());
            int length = chans.length;
            int height = chans[0].length;
            // A 1 by 1 grid is treated as a single channel: flattened to a one-entry array,
            // attached directly, and switched with the plain setChan command.
            if (length == 1 && height == 1) {
                DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, dev.getDeviceId(),
                        ContentController.flatArray(chans, length, height),
                        DeviceHelper.isFishDevice(dev),
                        DeviceHelper.isDvrOrNvr(dev),
                        velravikPlayer);
                //发送普通的通道切换命令
                getCommand().setChan(MediaController.setupCmdDeviceInfo(dev), setupSetChanRequest(new UniqueId.ChannelNumber(ContentController.flatArray(chans, length, height))))
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(subscriber);
            } else {
                // A larger grid attaches the local player to channel 0 only and lets setChanAdv
                // tell the device the layout.
                DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO,
                        dev.getDeviceId(),
                        new int[]{0},
                        DeviceHelper.isFishDevice(dev),
                        DeviceHelper.isDvrOrNvr(dev),
                        velravikPlayer);
                //发送矩阵通道切换命令
                getCommand().setChanAdv(MediaController.setupCmdDeviceInfo(dev), setupSetChanADVRequest(uniqueId))
                        .subscribeOn(Schedulers.io())
                        .subscribe(subscriber);
            }
        }
    }


    /**
     * A null device returns before anything is stopped or reported.
     */
    public void stopDanaPlayer(final UniqueId uniqueId, final Device dev, final VelravikPlayer velravikPlayer, final boolean isCloseConn, final boolean isChangeChannel) {
        LogUtil.d("Texture", "splayer : " + "stopDanaPlayer : " + "time = " + System.currentTimeMillis());
        if (dev == null) return;
        // The order is stop SDK playback, stop the local decoder, unwatch, report STOPPING,
        // STOPPED and IDLE, then drop the connection callback so a later connection change cannot
        // restart this stream.
        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, dev.getDeviceId());//sdk停止播放
        velravikPlayer.stop(true);//停止实时解码并解除surface
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, dev.getDeviceId(), 1);
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STOPPING);
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.IDLE);
        getConnectionDispatcher().unregister(dev.getDeviceId());
        // isCloseConn wins over isChangeChannel; when only changing channel no stopVideo is sent,
        // so the device stream stays up for the next setChan.
        if (isCloseConn) {
            getCommand().closeConn(setupCmdDeviceInfo(dev))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseCmdResponse o) {

                        }
                    });
        } else if (!isChangeChannel) {
            getCommand().stopVideo(setupCmdDeviceInfo(dev), setupStopVideoRequest(dev))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }
    }

    /**
     * Returns the player's current frame directly; nothing is written to disk.
     */
    public Bitmap getScreenShotBitmap(VelravikPlayer velravikPlayer) {
        return velravikPlayer.getScreenShotBitmap();
    }

    /**
     * Unlike the other methods, this one checks the listener for null; with no listener it still
     * takes the screenshot.
     */
    public void capture(UniqueId uniqueId, boolean showOverlay, boolean doCut, String fileFullName, VelravikPlayer velravikPlayer) {
        if (mOnMediaStateChangedListener != null) {
            mOnMediaStateChangedListener.OnCaptureStateChanged(uniqueId, MediaState.STARTED);
        }
        // Runs synchronously, so IDLE is reported only after screenShot returns.
        velravikPlayer.screenShot(fileFullName, showOverlay, doCut);
        if (mOnMediaStateChangedListener != null) {
            mOnMediaStateChangedListener.OnCaptureStateChanged(uniqueId, MediaState.IDLE);
        }
    }

    /**
     * Recording is keyed by the player's device id, so stopRecord must be given a player for the
     * same device.
     */
    public void startRecord(UniqueId uniqueId, String fileName, VelravikPlayer velravikPlayer) {
        mOnMediaStateChangedListener.OnVideoRecordStateChanged(uniqueId, MediaState.STARTING);
        DevicePlayHelper.getInstance().startRecord(velravikPlayer.getDeviceId(), fileName);
        mOnMediaStateChangedListener.OnVideoRecordStateChanged(uniqueId, MediaState.STARTED);
    }

    public void stopRecord(UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        mOnMediaStateChangedListener.OnVideoRecordStateChanged(uniqueId, MediaState.STOPPING);
        DevicePlayHelper.getInstance().stopRecord(velravikPlayer.getDeviceId());
        mOnMediaStateChangedListener.OnVideoRecordStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.OnVideoRecordStateChanged(uniqueId, MediaState.IDLE);
    }

    /**
     * Reports RUNNING right after resume() returns, with no device command.
     */
    public void resumeDanaPlayer(final UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        velravikPlayer.resume();
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.RUNNING);
    }

    public void pauseDanaPlayer(final UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        velravikPlayer.pause();
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.PAUSE);
    }

    /**
     * Detaches the player and connection callback but does not unwatch the stream or send any
     * device command, and it reports STOPPING then IDLE without STOPPED.
     */
    public void unbindRenderView(final UniqueId uniqueId, final Device dev, VelravikPlayer velravikPlayer) {
        velravikPlayer.stop(true);
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STOPPING);
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.IDLE);
        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, dev.getDeviceId(), velravikPlayer);
        getConnectionDispatcher().unregister(dev.getDeviceId());
    }


    /**
     * Only an IPC gets ch_no 1; other devices keep the request's default channel.
     */
    private StopVideoRequest setupStopVideoRequest(Device dev) {
        StopVideoRequest stopVideoRequest = new StopVideoRequest();
        if (DeviceHelper.isIpc(dev)) {
            stopVideoRequest.setCh_no(1);
        }
        return stopVideoRequest;
    }

    /**
     * The CLOUD_RECORD watch is keyed by the uniqueId string; both the end and the error callback
     * unwatch it, so stopCloudPlayer's unwatch may find nothing left.
     */
    public void startCloudPlayer(final UniqueId uniqueId, CloudRecordPlayback cloudRecordPlayback, CloudRecordStorageType type, CloudRecordPlayInfo info, Connection.RawLiveVideoReceiver rawLiveVideoReceiver, Connection.LiveAudioReceiver liveAudioReceiver) {
        // No STARTING or STARTED state is reported for cloud playback; only END, OTHER_ERROR,
        // STOPPED and IDLE are emitted.
        StateMonitor.getInstance().watch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
        cloudRecordPlayback.playVideoRawByCloudRecordPlayInfo(type, info, rawLiveVideoReceiver, liveAudioReceiver, new OnCloudRecordPlaybackStateListener() {
            @Override
            public void onPlaybackEnd() {
                StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
                mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.END);
            }

            @Override
            public void onPlaybackError() {
                StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
                mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.OTHER_ERROR);
            }
        });
    }

    /**
     * A null device returns before stopping the player or reporting states.
     */
    public void stopCloudPlayer(final UniqueId uniqueId, Device dev, VelravikPlayer velravikPlayer) {
        if (dev == null) return;
        velravikPlayer.stop(true);
        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.OnVideoStateChanged(uniqueId, MediaState.IDLE);
    }

    /**
     * Carries caller options into startVideo; its quality is read only for IPC devices in
     * setupStartVideoRequest.
     */
    public static class Parameter {
        int quality;

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }
    }

    /**
     * Takes effect only for local MediaPlayer playback that has not finished preparing yet, since
     * the renderer is read in onPrepared.
     */
    public void setFishEyeRender(FisheyeRenderer fishEyeRender) {
        this.fishEyeRender = fishEyeRender;
    }
}
