/*
 * Builds a FamilyDel command whose body carries only the family id, in family_id.
 */
package com.velravik.video.sdk.platform.request;

public class DeleteFamilyRequest extends BaseVideoRequest {

    public Body body = new Body();

    public DeleteFamilyRequest(int requestId, int familyId) {
        super("FamilyDel", requestId);
        body.family_id = familyId;
    }

    class Body {
        int family_id;
    }
}
