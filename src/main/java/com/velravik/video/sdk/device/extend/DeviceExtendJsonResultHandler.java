package com.velravik.video.sdk.device.extend;

/**
 * Receives the reply to one extend request, parsed into the result class registered for it.
 */
public interface DeviceExtendJsonResultHandler {

    void onSuccess(DeviceExtendJsonResult deviceExtendResult);

    void onFailure(DeviceExtendJsonResult deviceExtendResult, int hcCode);
}
