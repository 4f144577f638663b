/*
 * Fills the body with the numeric user type, the account name and two terminal fields taken from
 * the running app and the handset.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.utils.TelephonyUtil;

/**
 * Asks the platform to send a sign-in code to the account; CheckVerifyCodeForLoginRequest checks it.
 */
public class RequestVerifyCodeForLoginRequest extends BaseVideoRequest {

    public Body body = new Body();

    public RequestVerifyCodeForLoginRequest(int requestId, UserType userType, String userName) {
        super("CommonDeviceRecord", requestId);
        // A null userType throws NullPointerException here, before any other body field is set.
        body.user_type = userType.getNum();
        body.user_name = userName;
        // getAppDid is inherited from the base request, and the terminal name comes from
        // TelephonyUtil.getModel.
        body.terminal_device_id = getAppDid();
        body.terminal_device_name = TelephonyUtil.getModel();
    }

    class Body {
        int user_type;
        String user_name;
        String terminal_device_id;
        String terminal_device_name;
    }
}
