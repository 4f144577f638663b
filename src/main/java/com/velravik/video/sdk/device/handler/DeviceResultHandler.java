package com.velravik.video.sdk.device.handler;

import com.velravik.video.sdk.device.result.DeviceResult;

/**
 * Receives the outcome of a Connection request on the main thread: onSuccess for code 0,
 * onFailure with the device's code otherwise.
 */
public interface DeviceResultHandler {

	void onSuccess(DeviceResult result);

	void onFailure(DeviceResult result, int errorCode);
}
