/*
 * Builds a UserSetSign request whose body holds the given sign text, stored unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetSignRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserSetSignRequest(int requestId, String signText) {
        super("UserSetSign", requestId);
        body.sign_text = signText;
    }

    class Body {
        String sign_text;
    }
}
