/*
 * Builds a paged UserGetLike request with no body; only the paging values are added.
 */
package com.velravik.video.sdk.platform.request;

public class UserGetLikeRequest extends BaseVideoRequest {

    public UserGetLikeRequest(int requestId, int pageNo, int pageSize) {
        super("UserGetLike", requestId, pageNo, pageSize);
    }
}
