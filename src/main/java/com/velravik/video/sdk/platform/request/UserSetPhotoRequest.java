/*
 * Builds a UserSetPhoto request that carries a photo URL string. No upload happens here; only the
 * URL is stored.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetPhotoRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserSetPhotoRequest(int requestId, String photoUrl) {
        super("UserSetPhoto", requestId);
        body.photo_url = photoUrl;
    }

    class Body {
        String photo_url;
    }
}
