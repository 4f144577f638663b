/*
 * The cloud access key id, secret, token and expiry time for the user's devices, all as strings.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetUserDeviceCloudTokenResponse {
    public String cloud_keyId;
    public String cloud_keySecret;
    public String cloud_token;
    public String cloud_expireTime;
}
