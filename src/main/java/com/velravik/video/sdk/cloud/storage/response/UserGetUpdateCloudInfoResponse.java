/*
 * The upgrade price of a cloud service: the total fee and its currency.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class UserGetUpdateCloudInfoResponse {
    public float total_fee;
    public String currency;
}
