/*
 * Builds a SecurityGet request with no body, so only the command name and request id reach the
 * base.
 */
package com.velravik.video.sdk.platform.request;

public class SecurityGetRequest extends BaseVideoRequest {

    public SecurityGetRequest(int requestId) {
        super("SecurityGet", requestId);
    }
}
