/*
 * Builds a UserHb request with no body, carrying only the command name and request id.
 */
package com.velravik.video.sdk.platform.request;

public class UserHbRequest extends BaseVideoRequest {

    public UserHbRequest(int requestId) {
        super("UserHb", requestId);
    }
}
