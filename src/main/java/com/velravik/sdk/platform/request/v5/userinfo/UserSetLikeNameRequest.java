/*
 * Builds a request named UserSetLikeName, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserSetLikeNameRequest extends V5BaseRequest {
    public UserSetLikeNameRequest(int request_id) {
        super("UserSetLikeName", request_id);
    }
}
