/*
 * Builds a "SetLocation" request from a LocationType, a guid and a Location. The type is sent as
 * its getValue() int, so a null type throws.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.LocationType;
import com.velravik.video.sdk.platform.entity.Location;

public class SetLocationRequest extends BaseVideoRequest {
    private Body body = new Body();


    public SetLocationRequest(int requestId, LocationType type, String guid, Location location) {
        super("SetLocation", requestId);

        body.type = type.getValue();
        body.guid = guid;
        // A null location is sent as the bare separator ","; any other location is sent as its
        // toString() text.
        if (location == null) {
            body.location = ",";
        } else {
            body.location = location.toString();
        }

    }

    class Body {
        int type;
        String guid;
        String location;
    }
}
