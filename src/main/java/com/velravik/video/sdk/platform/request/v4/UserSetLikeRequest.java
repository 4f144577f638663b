/*
 * Builds a "UserSetLike" request for V4BaseRequest with a device id and an int active flag, both
 * copied unchanged.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserSetLikeRequest extends V4BaseRequest{

    public Body body;
    
    public UserSetLikeRequest(int request_id, String deviceid, int active) {
        super("UserSetLike", request_id);
        body = new Body();
        body.device_id = deviceid;
        body.active = active;
    }
    
    public class Body {
        String device_id;
        int active;
    }

}
