package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Receives the audio and video data a device connection hands out.
 */
public interface DistributeCallback {
    void onDistributeAvData(String deviceId, AvData avData);

    void onAudioDataReceive(String deviceId, MsgType msgType, AvData avData);

    void release();
}
