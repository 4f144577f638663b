/*
 * Describes one device service: device id, long expiry time, argument string, integer value and
 * type.
 */
package com.velravik.video.sdk.platform.response;

public class UserDeviceServicesGetResponse {
    public String device_id;
    public long expire_time;
    public String service_arg;
    public int service_value;
    public int service_type;
}
