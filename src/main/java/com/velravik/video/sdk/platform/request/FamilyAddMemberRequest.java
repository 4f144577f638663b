/*
 * Builds a FamilyAddMember command that adds one user to a family, sending the family id, user id,
 * name, phone code and mark exactly as the caller gives them.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyAddMemberRequest extends BaseVideoRequest {
    public Body body = new Body();

    public FamilyAddMemberRequest(int request_id, int family_id, String user_id, String user_name, String phone_code, String mark) {
        super("FamilyAddMember", request_id);
        body.family_id = family_id;
        body.mark = mark;
        body.user_id = user_id;
        body.user_name = user_name;
        body.phone_code = phone_code;
    }

    private class Body {
        public int family_id;
        public String mark;
        public String user_id;
        public String user_name;
        public String phone_code;
    }
}
