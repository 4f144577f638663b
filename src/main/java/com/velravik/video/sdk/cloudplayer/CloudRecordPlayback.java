/*
 * Plays cloud-stored recordings by pairing one native CloudPlayback with a
 * CloudRecordDownloadHelper. Each play method tears down any earlier session, re-initializes the
 * player under a fresh random uuid and starts a download whose data callbacks feed writeDataBytes.
 * It then hands decoded raw video and audio to the caller's receivers. While a DanaRecordWriter is
 * initialized, frames from the two raw-play methods are also written to it. The state isInit, uuid
 * and mDownloadHelper is changed inside synchronized(this), while stop() sets hasStop before
 * taking that lock.
 */
package com.velravik.video.sdk.cloudplayer;

import android.text.TextUtils;
import android.util.Log;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaRecordWriter;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.cloudplayer.download.CloudRecordDownloadHelper;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordObtainFramesListener;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlaybackStateListener;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlayedTimeCallback;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.utils.DanaLog;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class CloudRecordPlayback {
    /**
     * Tag for the DanaLog calls in the play methods; stop() logs under its own literal tags
     * instead.
     */
    private static final String        TAG      = "DanaDevSession";
    /**
     * Created once in the constructor and never replaced; each play call re-initializes it with
     * uninit/init rather than building a new player.
     */
    private CloudPlayback              cloudPlayBack;
    /**
     * Downloader for the current session. Play methods stop it and null it before starting a new
     * one, while stop() stops it but keeps the reference.
     */
    private CloudRecordDownloadHelper  mDownloadHelper;
    /**
     * Held weakly so this object does not keep the callback alive. It is read only when a raw-play
     * method runs, so setting it mid-playback affects the next play call, not the current one.
     */
    private WeakReference<OnCloudRecordPlayedTimeCallback> weakRefPlayedTimeCallback;
    private PlaybackErrorListener      listener = null;
    /**
     * Id of the current session, regenerated on every play call; writeDataBytes accepts a chunk
     * only when its status argument equals this value.
     */
    private volatile String            uuid;
    /**
     * Set true after every cloudPlayBack.init call whatever init returns, and false after uninit
     * or stop().
     */
    private volatile boolean           isInit   = false;
    /**
     * Optional recorder; the receivers in the raw-play methods write frames to it only while it
     * reports isInit().
     */
    private DanaRecordWriter           recordWriter;
    /**
     * Cleared by each play call and set by stop(); writeDataBytes checks it on every retry so a
     * waiting feed loop can end.
     */
    AtomicBoolean                      hasStop = new AtomicBoolean(false);

    public interface PlaybackErrorListener {
        void onPlaybackError(CloudRecordPlayback playback);
    }

    /**
     * Registers the native error listener once. It reads the listener field when an error occurs,
     * so setOnErrorListener works whether called before or after playback starts.
     */
    public CloudRecordPlayback() {
        cloudPlayBack = new CloudPlayback();
        cloudPlayBack.setOnErrorListener(new CloudPlayback.ErrorListener() {
            @Override
            public void onError(CloudPlayback playback) {
                if (listener != null) {
                    listener.onPlaybackError(CloudRecordPlayback.this);
                }
            }
        });
    }

    /**
     * Takes effect at the next playVideoRawByCloudRecordPlayInfo or playVideoRawByPushMsg call;
     * the catch-pic methods never install it.
     */
    public void setOnCloudRecordPlayedTimeCallback(OnCloudRecordPlayedTimeCallback callback){
        weakRefPlayedTimeCallback = new WeakReference<OnCloudRecordPlayedTimeCallback>(callback);
    }

    /**
     * start to record during playing
     *
     * @return true if success, other wise false.
     */
    public boolean startRecord(String savePath) {
        // An initialized writer is destroyed before being replaced, so only one writer receives
        // frames at a time.
        if (recordWriter != null && recordWriter.isInit()) {
            recordWriter.destroy();
        }
        recordWriter = new DanaRecordWriter();
        // If init fails, the new writer is still kept but reports not initialized, so the
        // receivers skip writing.
        return recordWriter.init(savePath);
    }

    /**
     * is recording
     *
     * @return true if is recording, otherwise false.
     */
    public boolean isRecording() {
        // Reflects the writer's own isInit, so after stopRecord the result depends on what destroy
        // leaves in that state.
        if (null != recordWriter) {
            return recordWriter.isInit();
        }
        return false;
    }

    /**
     * stop to record during playing
     */
    public void stopRecord() {
        // Destroys the writer but keeps the reference; a later startRecord replaces it.
        if (recordWriter != null) {
            recordWriter.destroy();
        }
    }

    /**
     * set error listener
     *
     * @param listener the error listener to set
     */
    public void setOnErrorListener(PlaybackErrorListener listener) {
        this.listener = listener;
    }

    /**
     * play video, call back video raw
     *
     * @param type                  the cloud storage type
     * @param info                  the cloud record to play
     * @param videoReceiver         get video raw data
     * @param audioReceiver         get audio raw data
     * @param playbackStateListener listener for the playback state and errors
     * @return true if success, other wise false.
     */
    public boolean playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType type, final CloudRecordPlayInfo info,
                                         final Connection.RawLiveVideoReceiver videoReceiver, final Connection.LiveAudioReceiver audioReceiver,
                                         final OnCloudRecordPlaybackStateListener playbackStateListener) {
        // The lock serializes this with the other play methods, stop() and writeDataBytes.
        synchronized (this) {
            if (videoReceiver == null || audioReceiver == null || info == null || type == null) {
                return false;
            }

            // Reset first so a writeDataBytes loop for the new session is not cut short by an
            // earlier stop().
            hasStop.set(false);
            // Tear down the previous session in order: stop the download first so no more chunks
            // arrive, then uninit the native player.
            if (isInit) {
                if (mDownloadHelper != null) {
                    mDownloadHelper.stopDownload();
                    mDownloadHelper = null;
                }
                cloudPlayBack.uninit();
                isInit = false;
            }

            // The init result is only logged; the method continues and marks the session
            // initialized even if it is false.
            boolean ret = cloudPlayBack.init(type.getType());
            // A new uuid makes writeDataBytes ignore chunks still arriving from the previous
            // download.
            uuid = UUID.randomUUID().toString();

            DanaLog.d(TAG, "init ret = " + ret);
            DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
            isInit = true;

            // The audio callback carries no timestamp, so recorded audio is stamped with
            // wall-clock milliseconds. The data is then forwarded to the caller.
            DanaDevSession.AudioReceiver audioRecv = new DanaDevSession.AudioReceiver() {
                @Override
                public void onReceiveAudio(byte[] audioData) {
                    if (recordWriter != null && recordWriter.isInit()) {
                        recordWriter.writeAudioData(
                                System.currentTimeMillis(), audioData, audioData.length, true);
                    }

                    audioReceiver.onReceiveAudio(audioData);
                }
            };
            // Recorded video uses the frame's own timestamp, unlike audio; the frame is forwarded
            // to the caller whether or not recording is active.
            DanaDevSession.VideoRawReceiver videoRecv = new DanaDevSession.VideoRawReceiver() {
                @Override
                public void onReceive(int channel, int format, long timestamp, boolean isKeyFrame, byte[] videoRaw) {
                    if (recordWriter != null && recordWriter.isInit()) {
                        recordWriter.writeVideoData(timestamp, videoRaw, videoRaw.length, isKeyFrame);
                    }

                    videoReceiver.onReceive(channel, format, timestamp, isKeyFrame, videoRaw);
                    DanaLog.d("video", "channel = " + channel + "format = " + format + " isKeyFrame = " + isKeyFrame + "; data size = " + videoRaw.length);
                }
            };


            // Downloaded chunks are routed to writeDataBytes, which takes the same lock as this
            // method.
            CloudRecordDownloadHelper.OnDownloadDatasListener downloadDatasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
                @Override
                public void onDownloadDatasCallback(String status, String uuid, int packetSize, int packetIndex, byte[] data, int size, boolean isEncrypt, boolean isGzip) {
                    writeDataBytes(status, uuid, packetSize, packetIndex, data, size, isEncrypt, isGzip);
                }
            };

            // Any download exception is reported to the caller as a generic playback error, and
            // the exception itself is dropped.
            CloudRecordDownloadHelper.OnDownloadErrorCallback downloadErrorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
                @Override
                public void onDownloadError(Exception e) {
                    if(null != playbackStateListener){
                        playbackStateListener.onPlaybackError();
                    }
                }
            };

            // The third argument is false here and true in the catch-pic methods. The long offset
            // is narrowed to int by the cast.
            mDownloadHelper = new CloudRecordDownloadHelper(Velravik.getContext(), uuid,
                    false, type, (int)info.getOffset(), info.getHost(), info.getBucket(), info.getPath(), true);
            mDownloadHelper.setOnDownloadDatasListener(downloadDatasListener);
            mDownloadHelper.setOnDownloadErrorCallback(downloadErrorCallback);
            // The download starts before listeners are attached and playback begins. Chunks
            // delivered on another thread block in writeDataBytes until this synchronized block
            // returns.
            mDownloadHelper.startDownload();
            cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);
            // The played-time callback is installed only if its referent has not been collected.
            if (weakRefPlayedTimeCallback != null) {
                OnCloudRecordPlayedTimeCallback onCloudRecordPlayedTimeCallback = weakRefPlayedTimeCallback.get();
                if(onCloudRecordPlayedTimeCallback != null) {
                    cloudPlayBack.setOnCloudRecordPlayedTimeCallback(onCloudRecordPlayedTimeCallback);
                }
            }
            // Returns true only when the native call returns 0; a failed init alone does not make
            // this false.
            int result = cloudPlayBack.playByVideoRaw(false, videoRecv, audioRecv);

            DanaLog.d(TAG, "ret:" + ret);
            return (result == 0);
        }
    }

    /**
     * Frame-capture variant of playVideoRawByCloudRecordPlayInfo. It passes true to the downloader
     * and to playByVideoRaw, discards audio, writes no recording and installs neither the state
     * listener nor the played-time callback.
     */
    public boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType type,
                                                            final CloudRecordPlayInfo info,
                                                            final Connection.RawLiveVideoReceiver videoReceiver,
                                                            final OnCloudRecordObtainFramesListener callback) {
        synchronized (this) {
            if(videoReceiver == null || info == null || type == null){
                return false;
            }
            hasStop.set(false);
            if (isInit) {
                if (mDownloadHelper != null) {
                    mDownloadHelper.stopDownload();
                    mDownloadHelper = null;
                }
                cloudPlayBack.uninit();
                isInit = false;
            }

            boolean ret = cloudPlayBack.init(type.getType());
            uuid = UUID.randomUUID().toString();
            DanaLog.d(TAG, "init ret = " + ret);
            DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
            isInit = true;

            // Audio is dropped in this mode, but playByVideoRaw still receives a receiver object.
            DanaDevSession.AudioReceiver audioRecv = new DanaDevSession.AudioReceiver() {
                @Override
                public void onReceiveAudio(byte[] audioData) {
                }
            };
            // Frames go straight to the caller and are never written to recordWriter.
            DanaDevSession.VideoRawReceiver videoRecv = new DanaDevSession.VideoRawReceiver() {
                @Override
                public void onReceive(int channel, int format, long timestamp, boolean isKeyFrame, byte[] videoRaw) {
                    videoReceiver.onReceive(channel, format, timestamp, isKeyFrame, videoRaw);
                }
            };
            CloudRecordDownloadHelper.OnDownloadDatasListener downloadDatasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
                @Override
                public void onDownloadDatasCallback(String status, String uuid, int packetSize, int packetIndex, byte[] data, int size, boolean isEncrypt, boolean isGzip) {
                    writeDataBytes(status, uuid, packetSize, packetIndex, data, size, isEncrypt, isGzip);
                }
            };
            CloudRecordDownloadHelper.OnDownloadErrorCallback downloadErrorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
                @Override
                public void onDownloadError(Exception e) {
                    // Download failures are reported as a failed frame capture with a null
                    // argument.
                    if(null != callback){
                        callback.onObtainFailed(null);
                    }
                }
            };
            mDownloadHelper = new CloudRecordDownloadHelper(Velravik.getContext(), uuid,
                    true, type, (int)info.getOffset(), info.getHost(), info.getBucket(), info.getPath(), true);
            mDownloadHelper.setOnDownloadDatasListener(downloadDatasListener);
            mDownloadHelper.setOnDownloadErrorCallback(downloadErrorCallback);
            mDownloadHelper.startDownload();

            // true here, matching the true given to the downloader above.
            int result = cloudPlayBack.playByVideoRaw(true, videoRecv, audioRecv);

            DanaLog.d(TAG, "ret:" + ret);

            return (result == 0);
        }
    }

    /**
     * play video, call back video raw
     *
     * @param type                  the cloud storage type
     * @param msg                   the push message linking to the record
     * @param videoReceiver         get video raw data
     * @param audioReceiver         get audio raw data
     * @param playbackStateListener listener for the playback state and errors
     * @return true if success, other wise false.
     */
    public boolean playVideoRawByPushMsg(CloudRecordStorageType type, final PushMsg msg, final Connection.RawLiveVideoReceiver videoReceiver,
                                         final Connection.LiveAudioReceiver audioReceiver, final OnCloudRecordPlaybackStateListener playbackStateListener) {
        // Push-message variant: bucket, host and path are parsed from msg.getRecordPath() instead
        // of being read from a CloudRecordPlayInfo.
        synchronized (this) {
            if (videoReceiver == null || audioReceiver == null || msg == null || type == null) {
                return false;
            }
            hasStop.set(false);
            if (isInit) {
                if (mDownloadHelper != null) {
                    mDownloadHelper.stopDownload();
                    mDownloadHelper = null;
                }
                cloudPlayBack.uninit();
                isInit = false;
            }

            // Always initializes as FILE_STORAGE; the type parameter is only null-checked in this
            // method.
            boolean ret = cloudPlayBack.init(CloudRecordStorageType.FILE_STORAGE.getType());
            uuid = UUID.randomUUID().toString();

            DanaLog.d(TAG, "init ret = " + ret);
            DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
            isInit = true;

            DanaDevSession.AudioReceiver audioRecv = new DanaDevSession.AudioReceiver() {
                @Override
                public void onReceiveAudio(byte[] audioData) {
                    if (recordWriter != null && recordWriter.isInit()) {
                        recordWriter.writeAudioData(
                                System.currentTimeMillis(), audioData, audioData.length, true);
                    }
                    audioReceiver.onReceiveAudio(audioData);
                }
            };
            DanaDevSession.VideoRawReceiver videoRecv = new DanaDevSession.VideoRawReceiver() {
                @Override
                public void onReceive(int channel, int format, long timestamp, boolean isKeyFrame, byte[] videoRaw) {
                    if (recordWriter != null && recordWriter.isInit()) {
                        recordWriter.writeVideoData(timestamp, videoRaw, videoRaw.length, isKeyFrame);
                    }
                    DanaLog.d("video", "channel = " + channel + "format = " + format + " isKeyFrame = " + isKeyFrame + "; data size = " + videoRaw.length);
                    videoReceiver.onReceive(channel, format, timestamp, isKeyFrame, videoRaw);
                }
            };

            CloudRecordDownloadHelper.OnDownloadDatasListener downloadDatasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
                @Override
                public void onDownloadDatasCallback(String status, String uuid, int packetSize, int packetIndex, byte[] data, int size, boolean isEncrypt, boolean isGzip) {
                    writeDataBytes(status, uuid, packetSize, packetIndex, data, size, isEncrypt, isGzip);
                }
            };

            CloudRecordDownloadHelper.OnDownloadErrorCallback downloadErrorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
                @Override
                public void onDownloadError(Exception e) {
                    if (playbackStateListener != null) {
                        playbackStateListener.onPlaybackError();
                    }
                }
            };

            // Read before validation for logging. isMsgLinkToRecord rejects an empty path and any
            // path that does not fit its pattern.
            String savePath = msg.getRecordPath();
            DanaLog.d(TAG, "savePath:" + savePath);
            // Returning false here or in the checks below leaves the newly initialized session in
            // place with no download; the next play call or stop() tears it down.
            if(!isMsgLinkToRecord(msg)){
                return false;
            }

            // For "bkt.h:80/dir/f", startIndex is 3 and colonIndex is 5, giving bucket "bkt", host
            // "h" and path "dir/f".
            int startIndex = savePath.indexOf(".");
            int colonIndex = savePath.indexOf(":");
            // A missing colon gives colonIndex -1, which is below any valid startIndex, so this
            // one test also rejects paths without a colon.
            if (startIndex < 0 || colonIndex < startIndex) {
                return false;
            }
            String bucket = savePath.substring(0,startIndex);
            String host = savePath.substring(startIndex+1, colonIndex);
            // Path is everything after the first '/', wherever that slash falls.
            String path = savePath.substring(savePath.indexOf("/")+1);
            if(TextUtils.isEmpty(bucket) || TextUtils.isEmpty(host) || TextUtils.isEmpty(path)){
                return false;
            }

            // msg.getRecordTimeLen() fills the argument where the CloudRecordPlayInfo variants
            // pass the offset, and the storage type is FILE_STORAGE, as in init above.
            mDownloadHelper = new CloudRecordDownloadHelper(Velravik.getContext(), uuid,
                    false, CloudRecordStorageType.FILE_STORAGE, (int)msg.getRecordTimeLen(), host, bucket, path, true);
            mDownloadHelper.setOnDownloadDatasListener(downloadDatasListener);
            mDownloadHelper.setOnDownloadErrorCallback(downloadErrorCallback);
            mDownloadHelper.startDownload();
            cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);
            if (weakRefPlayedTimeCallback != null) {
                OnCloudRecordPlayedTimeCallback onCloudRecordPlayedTimeCallback = weakRefPlayedTimeCallback.get();
                if(onCloudRecordPlayedTimeCallback != null) {
                    cloudPlayBack.setOnCloudRecordPlayedTimeCallback(onCloudRecordPlayedTimeCallback);
                }
            }
            int result = cloudPlayBack.playByVideoRaw(false, videoRecv, audioRecv);

            DanaLog.d(TAG, "ret:" + ret);
            return (result == 0);
        }
    }

    /**
     * Frame-capture counterpart of playVideoRawByPushMsg. Unlike that method, it passes the
     * caller's type to both init and the downloader, discards audio and records nothing.
     */
    public boolean playVideoToCatchPicByPushMsg( CloudRecordStorageType type, final PushMsg msg ,
                                                final Connection.RawLiveVideoReceiver videoReceiver,
                                                final OnCloudRecordObtainFramesListener callback) {
        synchronized (this) {
            if (videoReceiver == null || msg == null || type == null) {
                return false;
            }
            hasStop.set(false);
            if (isInit) {
                if (mDownloadHelper != null) {
                    mDownloadHelper.stopDownload();
                    mDownloadHelper = null;
                }
                cloudPlayBack.uninit();
                isInit = false;
            }

            boolean ret = cloudPlayBack.init(type.getType());
            uuid = UUID.randomUUID().toString();

            DanaLog.d(TAG, "init ret = " + ret);
            DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
            isInit = true;

            DanaDevSession.AudioReceiver audioRecv = new DanaDevSession.AudioReceiver() {
                @Override
                public void onReceiveAudio(byte[] audioData) {
                }
            };
            DanaDevSession.VideoRawReceiver videoRecv = new DanaDevSession.VideoRawReceiver() {
                @Override
                public void onReceive(int channel, int format, long timestamp, boolean isKeyFrame, byte[] videoRaw) {
                    videoReceiver.onReceive(channel, format, timestamp, isKeyFrame, videoRaw);
                }
            };

            CloudRecordDownloadHelper.OnDownloadDatasListener downloadDatasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
                @Override
                public void onDownloadDatasCallback(String status, String uuid, int packetSize, int packetIndex, byte[] data, int size, boolean isEncrypt, boolean isGzip) {
                    writeDataBytes(status, uuid, packetSize, packetIndex, data, size, isEncrypt, isGzip);
                }
            };

            CloudRecordDownloadHelper.OnDownloadErrorCallback downloadErrorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
                @Override
                public void onDownloadError(Exception e) {
                    if(null != callback){
                        callback.onObtainFailed(null);
                    }
                }
            };

            // Parsed with the same rules as playVideoRawByPushMsg. Any failure returns false after
            // the session is already initialized.
            String savePath = msg.getRecordPath();
            if(!isMsgLinkToRecord(msg)){
                return false;
            }

            int startIndex = savePath.indexOf(".");
            int colonIndex = savePath.indexOf(":");
            if (startIndex < 0 || colonIndex < startIndex) {
                return false;
            }
            String bucket = savePath.substring(0,startIndex);
            String host = savePath.substring(startIndex+1, colonIndex);
            String path = savePath.substring(savePath.indexOf("/")+1);
            if(TextUtils.isEmpty(bucket) || TextUtils.isEmpty(host) || TextUtils.isEmpty(path)){
                return false;
            }

            // Same narrowing of getRecordTimeLen as in playVideoRawByPushMsg, with the capture
            // flag set to true.
            mDownloadHelper = new CloudRecordDownloadHelper(Velravik.getContext(), uuid,
                    true, type, (int)msg.getRecordTimeLen(), host, bucket, path, true);
            mDownloadHelper.setOnDownloadDatasListener(downloadDatasListener);
            mDownloadHelper.setOnDownloadErrorCallback(downloadErrorCallback);
            mDownloadHelper.startDownload();

            // On success the outcome reaches the caller through videoReceiver and callback; the
            // return value reflects only the native start.
            int result = cloudPlayBack.playByVideoRaw(true, videoRecv, audioRecv);

            DanaLog.d(TAG, "ret:" + ret);

            return (result == 0);
        }
    }

    /**
     * if msg can play the cloud record.
     * @param msg : the msg to check
     * @return : true if can, another false.
     */
    public static boolean isMsgLinkToRecord(PushMsg msg){
        // A null message or an empty record path cannot link to a record.
        if(msg == null || TextUtils.isEmpty(msg.getRecordPath())){
            return false;
        }

        // Pattern.matches must match the whole string. The unescaped '.' matches any character, so
        // the pattern only requires a ':' followed by optional digits and then a '/'.
        // "bkt.h:80/dir/f" passes; the play methods then apply their own stricter index checks.
        if(Pattern.matches("(.*).(.*):([0-9]*)/(.*)", msg.getRecordPath())){
            return true;
        }else {
            return false;
        }
    }

    /**
     * stop playing video
     */
    public void stop() {
        // Set before taking the lock. A writeDataBytes call may be holding the lock while it
        // retries, and this flag lets that loop exit so the lock is freed.
        hasStop.set(true);
        Log.d("cloudplay","hasStop = "+hasStop.get());

        synchronized (this) {
            // Stops the download but keeps mDownloadHelper. Then it stops and uninits the player,
            // in that order.
            if(isInit) {
                if (mDownloadHelper != null) {
                    mDownloadHelper.stopDownload();
                    Log.d("CloudRecordObtainFramesUtil","STOP download");
                }
                cloudPlayBack.stop();
                cloudPlayBack.uninit();
                Log.d("cloudplay", "uninit");
            }
            // Cleared even when nothing was initialized, so calling stop() twice does nothing the
            // second time.
            isInit = false;
        }
    }

    /**
     * pause the video.
     */
    public void pause() {
        // Unsynchronized; it relies only on the volatile isInit, so it can run while a play call
        // or stop() holds the lock.
        if (isInit) {
            cloudPlayBack.pause();
        }
    }

    /**
     * resume the paused video.
     */
    public void resume() {
        if (isInit) {
            cloudPlayBack.resume();
        }
    }

    /**
     * feeds downloaded data to the player while the download belongs to the current session;
     * retries until accepted or playback stops.
     */
    public void writeDataBytes(String status, String uuid, int packetSize,
                               int packetIndex, byte[] data, int size, boolean isEncrypt,
                               boolean isGzip) {
        // The lock stays held for the whole retry loop, so play calls wait until the chunk is
        // accepted or the loop ends.
        synchronized (this) {
            // The status argument is compared with the session id. The separate uuid argument is
            // passed unchanged to the native player.
            if (status.equals(this.uuid)) {
                // Retries every 2 ms while the native player rejects the chunk. For example, a
                // chunk refused three times and then accepted blocks for about 6 ms. The loop
                // exits early once stop() sets hasStop or the session is no longer initialized.
                while (!hasStop.get() && isInit && !cloudPlayBack.writeDataBytes(uuid, packetSize, packetIndex, data, size, isEncrypt, isGzip)) {
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        // The interrupt is caught and printed, which clears the thread's interrupt
                        // flag, and the loop keeps retrying.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Releases the native session if it was still initialized when this object is finalized. The
     * download helper is not stopped here.
     */
    @Override
    protected void finalize() throws Throwable {
        if (isInit) {
            cloudPlayBack.uninit();
        }

        super.finalize();
    }
}
