/*
 * Builds a "UserDeviceAdd" request that adds a device under a chosen name, with an optional
 * location sent as text.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.Location;

public class UserDeviceAddRequest extends V4BaseRequest {
    public Body body;

    public UserDeviceAddRequest(int request_id, String deviceId, String likeName, Location location) {
        super("UserDeviceAdd", request_id);
        this.body = new Body();
        body.device_id = deviceId;
        body.like_name = likeName;
        // A null location is sent as the single-character string ","; otherwise
        // Location.toString() supplies the text.
        if (location == null)
            body.location = ",";
        else
            body.location = location.toString();
    }

    public class Body {
        String device_id;
        String like_name;
        String location;
    }
}
