/*
 * Builds a "VerifyUserName" request: the name and request id go to BaseVideoRequest, and phone
 * code, user name, verification code and verify type fill the Body.
 */
package com.velravik.video.sdk.platform.request;

public class VerifyUserNameRequest extends BaseVideoRequest {

    private Body body;

    public VerifyUserNameRequest(int requestId, String phoneCode, String userName, String verificationCode, int verifyType) {
        super("VerifyUserName", requestId);
        body = new Body();
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.verification_code = verificationCode;
        // The verify type is kept as the raw int passed in; no range check is made.
        body.verify_type = verifyType;
    }


    public class Body {
        public String phone_code;
        public String user_name;
        public String verification_code;
        public int verify_type;
    }
}
