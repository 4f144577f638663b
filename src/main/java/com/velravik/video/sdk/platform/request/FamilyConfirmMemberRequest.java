/*
 * Builds a FamilyConfirmMember command for one user in a family, sending the ConfirmAction's
 * number as action.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.ConfirmAction;

public class FamilyConfirmMemberRequest extends BaseVideoRequest {
    public Body body = new Body();
    public FamilyConfirmMemberRequest(int request_id, int family_id, String user_id, ConfirmAction action) {
        super("FamilyConfirmMember", request_id);
        body.family_id = family_id;
        body.user_id = user_id;
        body.action = action.getNum();
        // The name and phone code are always sent as empty strings, since this request does not
        // take them.
        body.user_name = "";
        body.phone_code = "";
    }

    private class Body {
        public int family_id;
        public String user_id;
        public int action;
        public String user_name;
        public String phone_code;
    }
}
