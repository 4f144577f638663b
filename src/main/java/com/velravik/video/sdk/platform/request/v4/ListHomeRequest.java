/*
 * Builds a v4 ListHome request with no body, carrying only the command name and request id.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ListHomeRequest extends V4BaseRequest {

    public ListHomeRequest(int requestId) {
        super("ListHome", requestId);
    }
}
