/*
 * One channel's cloud state, keyed by device id and channel number.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class DeviceGetCloudStateResponse {
    public String device_id;
    public int chan_no;
    public int state;
}
