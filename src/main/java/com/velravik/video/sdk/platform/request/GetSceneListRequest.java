/*
 * Builds the GetSceneList command; it adds no body fields beyond the request id.
 */
package com.velravik.video.sdk.platform.request;

public class GetSceneListRequest extends BaseVideoRequest {

    public GetSceneListRequest(int requestId) {
        super("GetSceneList", requestId);
    }
}
