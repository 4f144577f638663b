/*
 * Builds a v4 SearchHome request. Its body key is home_id, not home_guid as in the other home
 * requests.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SearchHomeRequest extends V4BaseRequest {

    public Body body = new Body();

    public SearchHomeRequest(int requestId, String homeId) {
        super("SearchHome", requestId);
        body.home_id = homeId;
    }

    class Body {
        String home_id;
    }
}
