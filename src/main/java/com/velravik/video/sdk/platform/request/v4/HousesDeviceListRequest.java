/*
 * Builds a "MyHomeDeviceList" request listing devices of one home and area.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class HousesDeviceListRequest extends V4BaseRequest {

    public Body body;

    public HousesDeviceListRequest(int request_id, String homeId, String areaGuid, int index, int count) {
        // index and count go to the four-argument V4BaseRequest constructor rather than into the
        // Body.
        super("MyHomeDeviceList", request_id, index, count);
        this.body = new Body();
        body.home_guid = homeId;
        body.area_guid = areaGuid;
    }

    public class Body {
        String home_guid;
        String area_guid;
    }
}
