package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;

/**
 * Receives a device's audio frames.
 */
public interface OnAudioDataCallback {
    void onAudioData(String deviceId, AvData avData);
}
