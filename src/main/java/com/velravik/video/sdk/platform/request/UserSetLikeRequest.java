/*
 * Builds a "UserSetLike" request whose private Body holds the device id and the caller's active
 * flag, both copied unchanged in the constructor.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetLikeRequest extends BaseVideoRequest{

    public Body body;
    
    public UserSetLikeRequest(int request_id, String deviceid, int active) {
        super("UserSetLike", request_id);
        body = new Body();
        body.device_id = deviceid;
        body.active = active;
    }
    
    private class Body {
        public String device_id;
        public int active;
    }

}
