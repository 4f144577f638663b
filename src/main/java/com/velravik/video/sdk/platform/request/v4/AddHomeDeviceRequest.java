/*
 * Builds an "AddHomeDevice" request. The constructor sends the command name and id to
 * V4BaseRequest and fills the Body with the home guid, device id and area guid it is given.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class AddHomeDeviceRequest extends V4BaseRequest {
    public Body body;

    public AddHomeDeviceRequest(int request_id, String homeGuid, String deviceId, String areaGuid) {
        super("AddHomeDevice", request_id);
        this.body = new Body();
        body.home_guid = homeGuid;
        body.device_id = deviceId;
        body.area_guid = areaGuid;
    }

    public class Body {
        String home_guid;
        String device_id;
        String area_guid;
    }

}
