/*
 * Carries one device id string, the same shape as the older class of this name.
 */
package com.velravik.video.sdk.platform.response.v4;

public class UserGetLikeResponse {
    public String device_id;
}
