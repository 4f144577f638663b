/*
 * Builds a "SetHomeArea" request that targets one area of a home by guid and supplies its area
 * name.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetHomeAreaRequest extends V4BaseRequest {
    public Body body;

    /**
     * All three strings are copied unchanged, and null is allowed through.
     */
    public SetHomeAreaRequest(int request_id, String homeGuid, String areaGuid, String areaName) {
        super("SetHomeArea", request_id);
        this.body = new Body();
        body.home_guid = homeGuid;
        body.area_guid = areaGuid;
        body.area_name = areaName;
    }


    public class Body {
        public String home_guid;
        public String area_guid;
        public String area_name;
    }
}
