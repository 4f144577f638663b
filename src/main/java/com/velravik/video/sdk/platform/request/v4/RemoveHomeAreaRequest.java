/*
 * Builds a "RemoveHomeArea" request naming the home and the area to remove by guid.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RemoveHomeAreaRequest extends V4BaseRequest {

    public Body body;

    public RemoveHomeAreaRequest(int request_id, String homeGuid, String areaGuid) {
        super("RemoveHomeArea", request_id);
        this.body = new Body();
        body.home_guid = homeGuid;
        body.area_guid = areaGuid;
    }


    public class Body {
        public String home_guid;
        public String area_guid;
    }
}
