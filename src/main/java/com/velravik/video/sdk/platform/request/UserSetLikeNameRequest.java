/*
 * Builds a UserSetLikeName request whose body carries the new like name string unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetLikeNameRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserSetLikeNameRequest(int requestId, String likeName) {
        super("UserSetLikeName", requestId);
        body.like_name = likeName;
    }

    class Body {
        String like_name;
    }
}
