/*
 * Builds a "SetHome" request for an existing home: its guid, name, and location as one
 * comma-joined text.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.v4.Point;

public class SetHomeRequest extends V4BaseRequest {
    public Body body;

    public SetHomeRequest(int request_id, String homeGuid, String homeName, Point homeLocation) {
        super("SetHome", request_id);
        this.body = new Body();
        body.home_guid = homeGuid;
        body.home_name = homeName;
        // e.g. latitude 22.5 and longitude 114.1 give "22.5,114.1"; a null homeLocation throws
        // NullPointerException.
        body.home_location = homeLocation.latitude + "," + homeLocation.longitude;
    }

    public class Body {
        public String home_guid;
        public String home_name;
        public String home_location;
    }
}
