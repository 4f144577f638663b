/*
 * Pairs a device id with its device_feature string.
 */
package com.velravik.video.sdk.platform.response;

public class GetDeviceFeatureResponse {
    public String device_id;
    public String device_feature;
}
