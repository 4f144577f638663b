/*
 * Carries one device id string in a public field.
 */
package com.velravik.video.sdk.platform.response;

public class UserGetLikeResponse {
    public String device_id;
}
