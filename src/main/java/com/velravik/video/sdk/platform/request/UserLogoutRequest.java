/*
 * Builds a UserLogout request with nothing beyond the base fields.
 */
package com.velravik.video.sdk.platform.request;

public class UserLogoutRequest extends BaseVideoRequest {

    public UserLogoutRequest(int requestId) {
        super("UserLogout", requestId);
    }
}
