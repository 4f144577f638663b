/*
 * The free package: its id, expiry time and package parameter string.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetFreeServiceResponse {
    public int package_id;
    public long expire_time;
    public String package_param;
}
