/*
 * Builds a UserDeviceShareDel request that names a share record by its string share id, not by
 * device.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceShareDelRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserDeviceShareDelRequest(int requestId, String shareId) {
        super("UserDeviceShareDel", requestId);
        body.share_id = shareId;
    }

    class Body {
        String share_id;
    }
}
