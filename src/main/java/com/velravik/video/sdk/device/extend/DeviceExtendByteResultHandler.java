package com.velravik.video.sdk.device.extend;

/**
 * Receives every extend message from the device as raw bytes.
 */
public interface DeviceExtendByteResultHandler {

    void onSuccess(byte[] data);
}
