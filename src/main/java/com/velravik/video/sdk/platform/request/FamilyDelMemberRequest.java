/*
 * Builds a FamilyDelMember command that removes one user id from a family; the user name and phone
 * code fields are always sent empty.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyDelMemberRequest extends BaseVideoRequest {
    public Body body = new Body();

    public FamilyDelMemberRequest(int request_id, int family_id, String user_id) {
        super("FamilyDelMember", request_id);
        body.family_id = family_id;
        body.user_id = user_id;
        body.user_name = "";
        body.phone_code = "";
    }

    private class Body {
        public int family_id;
        public String user_id;
        public String user_name;
        public String phone_code;
    }
}
