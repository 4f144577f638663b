/*
 * Has the same shape as GetDeviceConfigResponse: a device id and a config string.
 */
package com.velravik.video.sdk.platform.response.v4;

public class GetPrivateDeviceConfigResponse {
    public String device_id;
    public String device_config;
}
