/*
 * Pairs a device id with that device's config held as one string.
 */
package com.velravik.video.sdk.platform.response.v4;

public class GetDeviceConfigResponse {
    public String device_id;
    public String device_config;
}
