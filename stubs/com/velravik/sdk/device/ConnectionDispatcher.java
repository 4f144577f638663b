/*
 * Stand-in for the native device SDK's dispatcher of connection changes: one callback per device,
 * told when the stand-in camera's connection changes (changed(deviceId, status)).
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.OnConnectionStatusCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionDispatcher {
    private final Map<String, OnConnectionStatusCallback> mCallbacks = new ConcurrentHashMap<>();

    public void register(String deviceId, OnConnectionStatusCallback callback) {
        mCallbacks.put(deviceId, callback);
    }

    public void unregister(String deviceId) {
        mCallbacks.remove(deviceId);
    }

    /**
     * What the device layer does when a camera's connection changes.
     */
    public void changed(String deviceId, int status) {
        OnConnectionStatusCallback callback = mCallbacks.get(deviceId);
        if (callback != null) {
            callback.onChanged(deviceId, status);
        }
    }
}
