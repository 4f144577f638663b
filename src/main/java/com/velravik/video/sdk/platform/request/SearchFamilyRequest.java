/*
 * Builds a SearchFamily request whose body carries one integer family id, passed through
 * unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class SearchFamilyRequest extends BaseVideoRequest {

    public Body body = new Body();

    public SearchFamilyRequest(int requestId, int familyId) {
        super("SearchFamily", requestId);
        body.family_id = familyId;
    }

    class Body {
        int family_id;
    }
}
