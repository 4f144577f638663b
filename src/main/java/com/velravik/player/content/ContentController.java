/*
 * Plays the items of a DataSource on players, choosing the path by the source's DataType: live
 * devices, a recorder's channels or matrix, cloud and SD card recordings, and local files on a
 * MediaPlayer. setSource must come before startVideo, which reads the source's type directly.
 * release clears the source, after which the stop calls do nothing. Sound and talk-back send
 * device commands on an io thread, handle their results on the main thread, and report each step
 * to getOnMediaStateChangedListener. For cloud items the controller keeps the frames receiver of
 * the recording played last, so its decoder can be freed when playback stops or changes.
 */
package com.velravik.player.content;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.sinowave.ddp.AudioEngine;
import com.velravik.oss.util.LogUtil;
import com.velravik.player.entity.Channel;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannel;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.jni.Decoder;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.cloudplayer.CloudRecordPlayback;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.player.VelravikPlayer;

import java.io.IOException;
import java.nio.ByteBuffer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Plays a player's source: for each item it picks the way its kind plays (live from a device, a
 * recorder's channels, a cloud or SD card recording, a local file), and runs sound, talk-back,
 * snapshots and recording for it.
 */
public class ContentController extends VideoController {
    /**
     * Set by setSource and cleared by release. The lookups below fall back to defaults while it is
     * null, but startVideo and changeChannel read it directly.
     */
    private DataSource mDataSource;
    private Context mContext;
    /**
     * The device used for items that are not Devices themselves (channels, cloud, SD card); it may
     * be null.
     */
    private Device mPlayDevice;
    private CloudRecordPlayback mCloudPlayback;
    /**
     * The frames receiver of the cloud recording playing now, kept only so its decoder can be
     * freed; null when there is none.
     */
    private CloudFrames mCloudFrames;
    /**
     * Read by the cloud path of startVideo; it stays FILE_STORAGE until setCloudRecordStorageType
     * changes it.
     */
    private CloudRecordStorageType mCloudRecordStorageType = CloudRecordStorageType.FILE_STORAGE;
    /**
     * Optional. When set, playAudio passes it every audio block played, from live sound and from
     * cloud recordings alike.
     */
    private RecordCallback mRecordCallback;

    /**
     * The matrix read row by row: {{1, 2}, {3, 4}} gives {1, 2, 3, 4}.
     */
    public static int[] flatArray(int[][] matrix, int rows, int columns) {
        // Each row copies columns values: row r fills flat[r*columns] up to
        // flat[r*columns+columns-1]. rows and columns must not exceed the matrix, or arraycopy
        // throws; a row longer than columns is cut to that length.
        int[] flat = new int[rows * columns];
        for (int row = 0; row < rows; row++) {
            System.arraycopy(matrix[row], 0, flat, row * columns, columns);
        }
        return flat;
    }

    public void setSource(DataSource dataSource, Context context) {
        mDataSource = dataSource;
        mContext = context;
    }

    public Device getPlayDevice() {
        return mPlayDevice;
    }

    public void setPlayDevice(Device device) {
        mPlayDevice = device;
    }

    public void setCloudPlay(CloudRecordPlayback cloudPlayback) {
        mCloudPlayback = cloudPlayback;
    }

    public void setCloudRecordStorageType(CloudRecordStorageType storageType) {
        mCloudRecordStorageType = storageType;
    }

    public void setRecordCallback(RecordCallback recordCallback) {
        mRecordCallback = recordCallback;
    }

    public void setSilence(boolean mute) {
        // Acts on the AudioEngine's shared instance, not on one player, so it mutes or unmutes
        // whatever sound the engine plays.
        AudioEngine.getInstance().setMute(mute);
    }

    /**
     * The source index of the item the id names; channel and matrix ids, and ids not found, play
     * on the first screen (0).
     */
    public int findIndexById(UniqueId uniqueId) {
        if (mDataSource == null || uniqueId == null) {
            return 0;
        }
        // The first match wins, so when ids are duplicated the earliest index is returned.
        for (int i = 0; i < mDataSource.getCount(); i++) {
            Object item = mDataSource.get(i);
            if (item instanceof Device && uniqueId instanceof UniqueId.DeviceId
                    && ((Device) item).getDeviceId().equals(uniqueId.getUniqueId())) {
                return i;
            }
            // String.valueOf turns the id into text (a null id becomes the text null) before it is
            // compared with the recording's id.
            if (item instanceof CloudRecordPlayInfo && uniqueId instanceof UniqueId.CloudId
                    && String.valueOf(uniqueId.getUniqueId()).equals(((CloudRecordPlayInfo) item).getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The device the item plays from: the item itself, or the source's device.
     */
    private Device deviceOf(int index) {
        // Only a Device source holds devices as items. An index past the end returns mPlayDevice
        // instead of throwing.
        if (mDataSource != null && mDataSource.getDataType() == DataType.Device && index < mDataSource.getCount()) {
            return (Device) mDataSource.get(index);
        }
        return mPlayDevice;
    }

    private int channelOf(int index) {
        // An index out of range, or a missing source, counts as no item.
        Object item = mDataSource == null || index >= mDataSource.getCount() ? null : mDataSource.get(index);
        if (item instanceof Channel) {
            return ((Channel) item).getChannel();
        } else if (item instanceof MultiChannel) {
            return ((MultiChannel) item).getChannel();
        }
        // Items that are neither type default to channel 1. Callers that index channels from zero
        // subtract one, so 1 becomes 0.
        return 1;
    }

    public void startVideo(UniqueId uniqueId, int index, Object player, Parameter parameter) {
        DataType type = mDataSource.getDataType();
        // The listener is set before the type branch, so every VelravikPlayer path reports RUNNING
        // and TIME_OUT the same way.
        if (player instanceof VelravikPlayer) {
            reportPlayerState(uniqueId, (VelravikPlayer) player);
        }
        if (type == DataType.Device) {
            startDanaIPCPlayer(uniqueId, deviceOf(index), (VelravikPlayer) player, parameter);
        } else if (type == DataType.Channel || type == DataType.MultiChannel) {
            // Channel and matrix items play from mPlayDevice, not from the item, and the source
            // type is passed along with it.
            startDanaChannelPlayer(uniqueId, mPlayDevice, type, (VelravikPlayer) player);
        } else if (type == DataType.Cloud) {
            CloudRecordPlayInfo info = (CloudRecordPlayInfo) mDataSource.get(index);
            // The frames receiver takes its device id from mPlayDevice, or from the recording's id
            // when there is no device.
            CloudFrames frames = new CloudFrames((VelravikPlayer) player, uniqueId,
                    mPlayDevice == null ? info.getId() : mPlayDevice.getDeviceId());
            startCloudPlayer(uniqueId, mCloudPlayback, mCloudRecordStorageType, info, frames, frames);
            // The previous recording's decoder is freed only after the new receiver is built and
            // started; the new receiver is then stored in its place.
            releaseCloudFrames();
            mCloudFrames = frames;
            // STARTED is reported here right away, not when a frame arrives; RUNNING still comes
            // later from the player's listener.
            getOnMediaStateChangedListener().OnVideoStateChanged(uniqueId, MediaState.STARTED);
        } else if (type == DataType.Sd) {
            startSdPlayer(uniqueId, mPlayDevice, (VelravikPlayer) player, (SdRecord) mDataSource.get(index));
        } else if (type == DataType.Local) {
            try {
                startMediaPlayer(uniqueId, (LocalRecord) mDataSource.get(index), (MediaPlayer) player);
            } catch (IOException e) {
                LogUtil.e(TAG, "local record: " + e);
                // A local file that fails to open ends as START_FAIL instead of throwing to the
                // caller.
                getOnMediaStateChangedListener().OnVideoStateChanged(uniqueId, MediaState.START_FAIL);
            }
        }
    }

    /**
     * The player's first frame reports the video RUNNING, and no frame in time TIME_OUT, on the
     * main thread, where the screens follow it. Set before the player's channels, which hand it on.
     */
    private void reportPlayerState(final UniqueId uniqueId, VelravikPlayer player) {
        // Whatever thread the player calls back on, posting through this handler makes the
        // listener run on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        player.setOnPlayerStateChangeListener(new OnPlayerStateChangeListener() {
            @Override
            public void onVideoPlaying(int channel) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        getOnMediaStateChangedListener().OnVideoStateChanged(uniqueId, MediaState.RUNNING);
                    }
                });
            }

            // Size changes are not reported.
            @Override
            public void onVideoSizeChange(int channel, int width, int height) {
            }

            @Override
            public void onVideoTimout() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        getOnMediaStateChangedListener().OnVideoStateChanged(uniqueId, MediaState.TIME_OUT);
                    }
                });
            }
        });
    }

    /**
     * Shows a live device's frames on the player without asking the device to start its stream.
     */
    public void startIPCVideoNoCmd(UniqueId uniqueId, int index, VelravikPlayer player) {
        startDanaIPCPlayerNoCmd(uniqueId, deviceOf(index), player);
    }

    public void stopVideo(UniqueId uniqueId, int index, Object player, boolean clearDisplay, boolean idle) {
        stopPlaying(uniqueId, index, player, clearDisplay, idle);
    }

    /**
     * Stops what the item plays; a live device or SD card playback also drops its connection
     * (idle keeps it).
     */
    public void stopPlaying(UniqueId uniqueId, int index, Object player, boolean clearDisplay, boolean idle) {
        // With no source the type is null and no branch matches, so stopping after release does
        // nothing.
        DataType type = mDataSource == null ? null : mDataSource.getDataType();
        if (type == DataType.Device || type == DataType.Channel || type == DataType.MultiChannel) {
            // Channel and matrix items stop through mPlayDevice, because deviceOf returns it for
            // them; a null device skips the stop.
            Device device = deviceOf(index);
            if (device != null) {
                stopDanaPlayer(uniqueId, device, (VelravikPlayer) player, !idle, false);
            }
        } else if (type == DataType.Cloud) {
            if (mCloudPlayback != null) {
                // The stream is stopped before its decoder is freed. The receiver is dropped with
                // it, so a later release or startVideo has nothing left to free.
                mCloudPlayback.stop();
            }
            releaseCloudFrames();
            stopCloudPlayer(uniqueId, mPlayDevice, (VelravikPlayer) player);
        } else if (type == DataType.Sd && mPlayDevice != null) {
            stopSdPlayer(uniqueId, (SdRecord) mDataSource.get(index), mPlayDevice, (VelravikPlayer) player, !idle);
        } else if (type == DataType.Local) {
            stopMediaPlayer(uniqueId, (MediaPlayer) player);
        }
    }

    public void stopIPCPlaying(UniqueId uniqueId, int index, VelravikPlayer player) {
        unbindRenderView(uniqueId, deviceOf(index), player);
    }

    public void changeChannel(UniqueId uniqueId, VelravikPlayer player) {
        // The results are ignored, since onNext does nothing.
        changeChannel(uniqueId, mPlayDevice, mDataSource.getDataType(), player, new DefaultSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * Starts the device's sound: the device sends it, the audio engine plays it, and the record
     * callback, when set, gets it too.
     */
    public void startAudio(final UniqueId uniqueId, int index, Object player) {
        final Device device = deviceOf(index);
        // With no device there is nothing to ask, so no state is reported at all.
        if (device == null) {
            return;
        }
        // Final because the audio callback registered below needs the same channel.
        final int channel = channelOf(index);
        // STARTING goes out before the request, which then ends in STARTED on success, or in
        // START_FAIL followed by IDLE on error.
        getOnMediaStateChangedListener().OnAudioStateChanged(uniqueId, MediaState.STARTING);
        StartAudioRequest request = new StartAudioRequest();
        request.setCh_no(channel);
        // The command runs on an io thread; its result and error handlers run on the main thread.
        getCommand().startAudio(setupCmdDeviceInfo(device, true), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<StartAudioResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getOnMediaStateChangedListener().OnAudioStateChanged(uniqueId, MediaState.START_FAIL);
                        getOnMediaStateChangedListener().OnAudioStateChanged(uniqueId, MediaState.IDLE);
                    }

                    @Override
                    public void onNext(StartAudioResponse response) {
                        // Watched with the same arguments that stopAudio uses to unwatch, so the
                        // two calls must stay paired.
                        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
                        // The response's sample rate is used when it carries one; otherwise the
                        // device's own audio track rate is used.
                        AudioEngine.getInstance().startAudioPlayback(response.isHas_sample_rate()
                                ? response.getSample_rate() : device.getAudioTrackSampleRate());
                        // The callback is keyed by device and zero-based channel, so channel 1
                        // registers at 0. stopAudio clears the same key by passing null.
                        DevicePlayHelper.getInstance().insertAudioDataCallback(Category.LIVE_VIDEO, device.getDeviceId(),
                                channel - 1, new Connection.LiveAudioReceiver() {
                                    @Override
                                    public void onReceiveAudio(byte[] data) {
                                        playAudio(uniqueId, data);
                                    }
                                });
                        getOnMediaStateChangedListener().OnAudioStateChanged(uniqueId, MediaState.STARTED);
                    }
                });
    }

    private void playAudio(UniqueId uniqueId, byte[] data) {
        // The sound is played first, then a copy goes to the record callback if one is set; live
        // and cloud audio both come through here.
        AudioEngine.getInstance().playAudio(data);
        if (mRecordCallback != null) {
            mRecordCallback.onAudioData(uniqueId, data);
        }
    }

    public void stopAudio(UniqueId uniqueId, int index, Object player, boolean idle) {
        Device device = deviceOf(index);
        // STOPPING is reported even with no device. The engine's playback stops either way, and
        // the call ends with STOPPED, then IDLE.
        getOnMediaStateChangedListener().OnAudioStateChanged(uniqueId, MediaState.STOPPING);
        if (device != null) {
            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
            DevicePlayHelper.getInstance().insertAudioDataCallback(Category.LIVE_VIDEO, device.getDeviceId(),
                    channelOf(index) - 1, null);
            // unregisterAll is called with the device id alone, not with a channel.
            getAudioDispatcher().unregisterAll(device.getDeviceId());
        }
        AudioEngine.getInstance().stopAudioPlayback();
        getOnMediaStateChangedListener().OnAudioStateChanged(uniqueId, MediaState.STOPPED);
        getOnMediaStateChangedListener().OnAudioStateChanged(uniqueId, MediaState.IDLE);
    }

    /**
     * Starts talking to the device: it opens its talk-back, the audio engine records the phone.
     */
    public void talk(final UniqueId uniqueId, int index, Object player) {
        final Device device = deviceOf(index);
        if (device == null) {
            return;
        }
        getOnMediaStateChangedListener().OnTalkStateChanged(uniqueId, MediaState.STARTING);
        StartTalkBackRequest request = new StartTalkBackRequest();
        // Talk-back follows the same channel rule as sound: 1 when the item is not a channel.
        request.setCh_no(channelOf(index));
        getCommand().startTalkBack(setupCmdDeviceInfo(device, true), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<StartTalkBackResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getOnMediaStateChangedListener().OnTalkStateChanged(uniqueId, MediaState.START_FAIL);
                        getOnMediaStateChangedListener().OnTalkStateChanged(uniqueId, MediaState.IDLE);
                    }

                    @Override
                    public void onNext(StartTalkBackResponse response) {
                        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
                        // Recording uses the device's record sample rate; the response itself is
                        // not read.
                        AudioEngine.getInstance().startTalkback(device.getAudioRecordSampleRate());
                        getOnMediaStateChangedListener().OnTalkStateChanged(uniqueId, MediaState.STARTED);
                    }
                });
    }

    public void stopTalk(UniqueId uniqueId, int index, boolean idle) {
        Device device = deviceOf(index);
        getOnMediaStateChangedListener().OnTalkStateChanged(uniqueId, MediaState.STOPPING);
        if (device != null) {
            // Pairs with the watch in talk. A null device skips only this step; the engine's
            // talk-back is stopped anyway.
            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
        }
        AudioEngine.getInstance().stopTalkback();
        getOnMediaStateChangedListener().OnTalkStateChanged(uniqueId, MediaState.STOPPED);
        getOnMediaStateChangedListener().OnTalkStateChanged(uniqueId, MediaState.IDLE);
    }

    public void videoRecord(UniqueId uniqueId, String path, VelravikPlayer player) {
        startRecord(uniqueId, path, player);
    }

    public void stopVideoRecord(UniqueId uniqueId, VelravikPlayer player) {
        // Recording stops only for a player that has a device id; a null player, or one without an
        // id, is left as it is.
        if (player != null && player.getDeviceId() != null) {
            stopRecord(uniqueId, player);
        }
    }

    public void pause(UniqueId uniqueId, Object player) {
        // Any player that is not a MediaPlayer must be a VelravikPlayer, or the cast throws
        // ClassCastException; resume follows the same rule.
        if (player instanceof MediaPlayer) {
            pauseMediaPlayer(uniqueId, (MediaPlayer) player);
        } else {
            pauseDanaPlayer(uniqueId, (VelravikPlayer) player);
        }
    }

    public void resume(UniqueId uniqueId, Object player) {
        if (player instanceof MediaPlayer) {
            resumeMediaPlayer(uniqueId, (MediaPlayer) player);
        } else {
            resumeDanaPlayer(uniqueId, (VelravikPlayer) player);
        }
    }

    public void seekTo(UniqueId uniqueId, int msec, Object player) {
        // Seeking works only for local files; other players ignore it.
        if (player instanceof MediaPlayer) {
            mediaPlayerSeekTo(uniqueId, msec, (MediaPlayer) player);
        }
    }

    public int getCurrentPosition(UniqueId uniqueId, Object player) {
        // Other players report position 0, and getDuration below does the same.
        return player instanceof MediaPlayer ? mediaPlayerGetCurrentPosition(uniqueId, (MediaPlayer) player) : 0;
    }

    public int getDuration(UniqueId uniqueId, Object player) {
        return player instanceof MediaPlayer ? mediaPlayerGetDuration(uniqueId, (MediaPlayer) player) : 0;
    }

    /**
     * Lets go of the source; the cloud playback stops and its decoder is freed.
     */
    public void release() {
        // Stops cloud playback and frees its decoder even when the source is not a cloud one.
        // After this, startVideo needs setSource again.
        if (mCloudPlayback != null) {
            mCloudPlayback.stop();
        }
        releaseCloudFrames();
        mDataSource = null;
    }

    /**
     * Frees the decoder of the cloud recording played last, once its playback has stopped or a
     * new one has taken its place.
     */
    private void releaseCloudFrames() {
        // The decoder is created on the first frame, so a recording that never got a frame has
        // none to destroy.
        if (mCloudFrames != null && mCloudFrames.mDecoder != null) {
            mCloudFrames.mDecoder.destroy();
        }
        // Cleared in both cases, so the same decoder is never destroyed twice.
        mCloudFrames = null;
    }

    /**
     * A cloud recording's frames: the video decoded onto the player, the sound to the engine.
     */
    private class CloudFrames implements Connection.RawLiveVideoReceiver, Connection.LiveAudioReceiver {
        private final VelravikPlayer mPlayer;
        private final UniqueId mUniqueId;
        private final String mDeviceId;
        /**
         * Created on the first frame, with that frame's format, and kept for all later frames.
         */
        private Decoder mDecoder;

        CloudFrames(VelravikPlayer player, UniqueId uniqueId, String deviceId) {
            mPlayer = player;
            mUniqueId = uniqueId;
            mDeviceId = deviceId;
            // The player takes the same device id that onFigureOutFrame is later given with each
            // frame.
            player.setDeviceId(deviceId);
            player.setChannels(0);
        }

        @Override
        public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
            // Only the first frame's format picks the decoder; later frames go to that same
            // decoder.
            if (mDecoder == null) {
                mDecoder = new Decoder(mContext, format);
                mDecoder.setFormat(Decoder.OUT_RGBA);
            }
            // The bytes are copied into a new direct buffer for the decoder's direct-buffer input,
            // one allocation per frame.
            ByteBuffer in = ByteBuffer.allocateDirect(data.length);
            in.put(data);
            mDecoder.consumeNalUnitsFromDirectBuffer(in, data.length, timeStamp, isKeyFrame);
            // Not every input yields a picture: nothing is drawn until the decoder has a frame
            // ready with a positive output size.
            if (!mDecoder.isFrameReady() || mDecoder.getOutputByteSize() <= 0) {
                return;
            }
            ByteBuffer out = ByteBuffer.allocateDirect(mDecoder.getOutputByteSize());
            long size = mDecoder.decodeFrameToDirectBuffer(out);
            // A returned size of -1 is skipped; any other size is passed on as the frame length.
            if (size != -1) {
                // Rewinds to position 0, so the player reads the picture from its start.
                out.rewind();
                // isKeyFrame becomes 1 or 0, and the picture size comes from the decoder, not from
                // the stream.
                mPlayer.onFigureOutFrame(mDeviceId, channel, format, isKeyFrame ? 1 : 0, out, size,
                        mDecoder.getWidth(), mDecoder.getHeight());
            }
        }

        @Override
        public void onReceiveAudio(byte[] data) {
            // Cloud sound goes the same way as live sound, including the record callback.
            playAudio(mUniqueId, data);
        }
    }
}
