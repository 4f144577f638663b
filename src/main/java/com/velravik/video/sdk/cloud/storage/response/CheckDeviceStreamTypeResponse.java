/*
 * Per-device answer to the stream-type check: the device id and its is_stream value.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class CheckDeviceStreamTypeResponse {
    public String device_id;
    public int is_stream;
}
