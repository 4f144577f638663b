/*
 * Builds the FamilyList command; it adds no body fields beyond the request id.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyListRequest extends BaseVideoRequest {

    public FamilyListRequest(int requestId) {
        super("FamilyList", requestId);
    }
}
