/*
 * Builds a "CreateHomeArea" request whose Body names the target home by guid and carries the new
 * area's name, both copied unchanged.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class CreateHomeAreaRequest extends V4BaseRequest {

    public Body body;

    public CreateHomeAreaRequest(int request_id, String homeGuid, String areaName) {
        super("CreateHomeArea", request_id);
        this.body = new Body();
        body.home_guid = homeGuid;
        body.area_name = areaName;
    }

    public class Body {
        String home_guid;
        String area_name;
    }
}
