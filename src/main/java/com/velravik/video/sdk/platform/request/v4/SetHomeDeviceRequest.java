/*
 * Builds a "SetHomeDevice" request that ties a device to a home and an area by their guids.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetHomeDeviceRequest extends V4BaseRequest {
    public Body body;

    /**
     * All three arguments are copied unchanged, with no checks.
     */
    public SetHomeDeviceRequest(int request_id, String homeGuid, String deviceId, String areaGuid) {
        super("SetHomeDevice", request_id);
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
