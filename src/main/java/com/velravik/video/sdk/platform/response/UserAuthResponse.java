/*
 * Carries only a user id string in a public field.
 */
package com.velravik.video.sdk.platform.response;

public class UserAuthResponse {
    public String user_id;
}
