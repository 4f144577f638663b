/*
 * Builds a FamilyEdit command that sends a family id with a new name, both stored unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyEditRequest extends BaseVideoRequest {
    public Body body = new Body();

    public FamilyEditRequest(int request_id, int family_id, String name) {
        super("FamilyEdit", request_id);
        body.family_id = family_id;
        body.name = name;
    }

    private class Body {
        public int family_id;
        public String name;
    }
}
