package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RemoveHomeDeviceRequest extends V4BaseRequest {
    public Body body;

    /**
     * Builds "RemoveHomeDevice"; it takes the same three ids as AddHomeDeviceRequest, passed
     * through unchecked.
     */
    public RemoveHomeDeviceRequest(int request_id, String homeGuid, String deviceId, String areaGuid) {
        super("RemoveHomeDevice", request_id);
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
