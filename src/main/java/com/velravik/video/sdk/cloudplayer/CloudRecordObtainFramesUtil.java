/*
 * Grabs video frames from cloud recordings at the time of a push message. The public entry
 * validates input, creates a CloudRecordPlayback, and builds a receiver that wraps each raw frame
 * in RecordFrameData for the listener. The receiver stops playback once the listener reports it is
 * done. For file storage with a message not linked to a record, it looks up the device servers and
 * then the play info for the message time, and plays the first entry. Otherwise it plays straight
 * from the push message. Every failure path reports onObtainFailed with the caller's requestId.
 */
package com.velravik.video.sdk.cloudplayer;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.cloud.storage.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordObtainFramesListener;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.Arrays;
import java.util.List;

public class CloudRecordObtainFramesUtil {

    /**
     * 文件存储云录像截帧
     *
     * @param listener  截帧回调接口
     */
    private void fileStorageRecordPlay(final CloudRecordPlayback cloudPlay, final String requestId, final String deviceId, final int channel, final long playTime, final OnCloudRecordObtainFramesListener listener, final Connection.RawLiveVideoReceiver receiver) {
        // The outcome of the server query is not used. Success, command failure and other failure
        // all go on to the play-info lookup.
        VelravikCloud.getVelravikCloud().getDeviceServers(0, Arrays.asList(deviceId), new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                requestCloudRecordInfo(cloudPlay, requestId, deviceId, channel, playTime, listener, receiver);
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                requestCloudRecordInfo(cloudPlay, requestId, deviceId, channel, playTime, listener, receiver);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int retCode) {
                requestCloudRecordInfo(cloudPlay, requestId, deviceId, channel, playTime, listener, receiver);
            }

        });
    }

    /**
     * Fetches the play info for the given channel and time and starts frame capture on the first
     * entry only. Each failure reaches the listener as onObtainFailed, unless the listener is
     * null.
     */
    private void requestCloudRecordInfo(final CloudRecordPlayback cloudPlay, final String requestId, String deviceId, int channel, long playTime,
                                        final OnCloudRecordObtainFramesListener listener, Connection.RawLiveVideoReceiver receiver) {
        VelravikCloud.getVelravikCloud().getCloudRecordPlayInfo(1, deviceId, channel, playTime, new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult result, int retCode) {
                if (listener != null) {
                    listener.onObtainFailed(requestId);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                if (listener != null) {
                    listener.onObtainFailed(requestId);
                }
            }

            @Override
            public void onSuccess(PlatformResult result) {
                // The cast assumes getCloudRecordPlayInfo hands this handler a
                // GetCloudRecordPlayInfoResult.
                List<CloudRecordPlayInfo> info = ((GetCloudRecordPlayInfoResult) result).getCloudRecordPlayInfoList();
                // A null or empty list means there is no recording at that time, so it is treated
                // as a failure.
                if (info != null && !info.isEmpty()) {
                    boolean isPlay = cloudPlay.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, info.get(0), receiver, listener);
                    // False means playback did not start, so no frames will arrive and the
                    // listener must be told now.
                    if (!isPlay) {
                        if (listener != null) {
                            listener.onObtainFailed(requestId);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onObtainFailed(requestId);
                    }
                }
            }
        });
    }

    /**
     * 云流存储云录像截帧
     *
     * @param storageType 存储类型
     * @param pushMsg     报警消息
     * @param listener    截帧回调接口
     */
    private void streamStorageRecordPlay(final CloudRecordPlayback cloudPlay, String requestId, final CloudRecordStorageType storageType,
                                         final PushMsg pushMsg, final OnCloudRecordObtainFramesListener listener, final Connection.RawLiveVideoReceiver receiver) {
        // Stream storage needs no lookup, because the push message itself is passed to playback.
        boolean isPlay = cloudPlay.playVideoToCatchPicByPushMsg(storageType, pushMsg, receiver, listener);
        if (!isPlay) {
            if (listener != null) {
                listener.onObtainFailed(requestId);
            }
        }
    }

    /**
     * 根据 PushMsg 内容，开始播放云录像
     *
     * @param storageType 存储类型
     * @param deviceId    设备 ID
     * @param channel     通道号
     * @param msg         推送信息
     * @param listener    云录像播放结果监听
     * @return 云录像实例，参数无效时返回 null
     */
    public CloudRecordPlayback obtainRecordPictureByTimeStampFromPushMsg(final String requestId, final CloudRecordStorageType storageType, String deviceId, int channel,
                                                                         PushMsg msg, final OnCloudRecordObtainFramesListener listener) {
        // Missing input returns null before any playback object or request is created, so a
        // non-null return means work has started.
        if (storageType == null || deviceId == null || listener == null) {
            return null;
        }
        if (storageType == null || msg == null) {
            return null;
        }

        // Created before the path is chosen so that the receiver can stop it and the caller gets
        // it back at once.
        final CloudRecordPlayback cloudPlay = new CloudRecordPlayback();

        Connection.RawLiveVideoReceiver receiver = new Connection.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                DanaLog.d("CloudRecordObtainFramesUtil", "Channel = " + channel + " ;format = " + format
                        + " ;isKeyFrame = " + isKeyFrame + " ;deviceId = " + requestId);
                if (listener == null) {
                    return;
                }
                CloudPlayback.RecordFrameData recordFrameData = new CloudPlayback.RecordFrameData();
                recordFrameData.channel = channel;
                recordFrameData.format = format;
                recordFrameData.timeStamp = timeStamp;
                recordFrameData.isKeyFrame = isKeyFrame;
                recordFrameData.data = data;

                // A true return means the listener has enough frames. Playback is then stopped, so
                // it stops invoking this receiver; false keeps frames coming.
                boolean over = listener.onObtainFrameDatasCallback(requestId, recordFrameData);

                DanaLog.d("CloudRecordObtainFramesUtil", "over = " + over + "; deviceId = " + requestId);
                if (over) {
                    if (cloudPlay != null) {
                        cloudPlay.stop();
                    }
                }
            }
        };

        // For example, FILE_STORAGE with an unlinked message takes the lookup path. FILE_STORAGE
        // with a linked message, or any other storage type, plays directly from the message.
        if (storageType == CloudRecordStorageType.FILE_STORAGE && !CloudRecordPlayback.isMsgLinkToRecord(msg)) {
            // The message's creation time is the playback position for the lookup.
            fileStorageRecordPlay(cloudPlay, requestId, deviceId, channel, msg.getCreateTime(), listener, receiver);
        } else {
            streamStorageRecordPlay(cloudPlay, requestId, storageType, msg, listener, receiver);
        }

        // Returned before the asynchronous lookup finishes, so frames and failures may arrive
        // later, and the caller can stop this instance early.
        return cloudPlay;
    }
}
