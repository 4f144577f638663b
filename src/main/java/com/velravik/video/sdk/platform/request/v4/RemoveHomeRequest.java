/*
 * Builds a v4 RemoveHome request whose body names the home by its string guid.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RemoveHomeRequest extends V4BaseRequest {

    public Body body = new Body();

    public RemoveHomeRequest(int requestId, String homeGuid) {
        super("RemoveHome", requestId);
        body.home_guid = homeGuid;
    }

    class Body {
        String home_guid;
    }
}
