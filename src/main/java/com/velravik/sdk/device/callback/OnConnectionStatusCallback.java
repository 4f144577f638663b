package com.velravik.sdk.device.callback;

public interface OnConnectionStatusCallback {
    /**
     * The connection to the device changed to connStatus; the return value is the device layer's.
     */
    int onChanged(String deviceId, int connStatus);
}
