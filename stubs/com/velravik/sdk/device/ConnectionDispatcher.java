/*
 * Stand-in for the native device SDK's dispatcher of connection changes: it keeps one callback per
 * device. The stand-in cameras stay connected, so no change is ever dispatched to them.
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
}
