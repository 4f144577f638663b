/*
 * Pairs a device id string with an integer state code and has no behavior.
 */
package com.velravik.video.sdk.platform.response;

public class QueryDeviceStateResponse {
    public String device_id;
    public int state;
}
