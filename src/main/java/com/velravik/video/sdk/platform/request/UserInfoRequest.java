/*
 * Builds a UserInfo request that names one account by its user name in the body.
 */
package com.velravik.video.sdk.platform.request;

public class UserInfoRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserInfoRequest(int requestId, String userName) {
        super("UserInfo", requestId);
        body.user_name = userName;
    }

    class Body {
        String user_name;
    }
}
