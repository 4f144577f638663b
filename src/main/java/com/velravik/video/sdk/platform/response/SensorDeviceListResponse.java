/*
 * Lists one sensor by id, center device id, name and integer state.
 */
package com.velravik.video.sdk.platform.response;

public class SensorDeviceListResponse {
    public String device_id;
    public String center_device_id;
    public String device_name;
    public int state;
}
