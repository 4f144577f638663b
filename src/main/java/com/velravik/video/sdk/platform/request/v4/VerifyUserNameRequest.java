/*
 * Builds a "VerifyUserName" request for V4BaseRequest with phone code, user name and verification
 * code, plus a verify type given as an enum.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.VerifyType;

public class VerifyUserNameRequest extends V4BaseRequest {

    public Body body;

    public VerifyUserNameRequest(int requestId, String phoneCode, String userName, String verificationCode, VerifyType verifyType) {
        super("VerifyUserName", requestId);
        body = new Body();
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.verification_code = verificationCode;
        // Only the enum's getValue() int is stored, and a null verifyType throws
        // NullPointerException before the request is complete.
        body.verify_type = verifyType.getValue();
    }


    public class Body {
        String phone_code;
        String user_name;
        String verification_code;
        int verify_type;
    }
}
