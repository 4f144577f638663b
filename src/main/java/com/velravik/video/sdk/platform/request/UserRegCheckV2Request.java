/*
 * Builds a "UserRegCheckV2" request that checks a registration code. The body carries the phone
 * code, user name, password, verification code and location text, and none of the strings is
 * null-checked except location.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.Location;

public class UserRegCheckV2Request extends BaseVideoRequest {

    private Body body = new Body();

    /**
     * 校验注册验证码的Request
     *
     * @param requestId       请求ID
     * @param phoneNum         手机号码
     * @param username         用户名
     * @param userPassword     用户密码
     * @param veryCode         验证码
     * @param location         位置信息，可为空
     */
    public UserRegCheckV2Request(int requestId, String phoneNum, String username,
                                 String userPassword, String veryCode, Location location) {
        super("UserRegCheckV2", requestId);
        // phoneNum is stored in phone_code, and veryCode in verification_code.
        body.phone_code = phoneNum;
        body.user_name = username;
        body.verification_code = veryCode;
        body.user_pass = userPassword;
        // A null location becomes ","; otherwise Location.toString() supplies the text.
        if (location == null) {
            body.location = ",";
        } else {
            body.location = location.toString();
        }
    }

    /**
     * This Body is a public class, unlike most bodies in this package, but its fields stay
     * package-private.
     */
    public class Body {
        String phone_code;
        String user_name;
        String verification_code;
        String user_pass;
        String location;
    }
}
