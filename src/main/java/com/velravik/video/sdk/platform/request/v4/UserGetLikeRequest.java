/*
 * Builds a paged v4 UserGetLike request with no body; the paging values go to V4BaseRequest.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserGetLikeRequest extends V4BaseRequest {

    public UserGetLikeRequest(int requestId, int pageNo, int pageSize) {
        super("UserGetLike", requestId, pageNo, pageSize);
    }
}
