/*
 * Builds a UserEdit request whose body carries the new password unchanged in user_pass.
 */
package com.velravik.video.sdk.platform.request;

public class UserEditRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserEditRequest(int requestId, String newPassword) {
        super("UserEdit", requestId);
        body.user_pass = newPassword;
    }

    class Body {
        String user_pass;
    }
}
