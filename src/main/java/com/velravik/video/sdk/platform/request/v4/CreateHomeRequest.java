/*
 * Builds a "CreateHome" request; the Body holds the home name plus the location flattened into one
 * text field.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.v4.Point;

public class CreateHomeRequest extends V4BaseRequest {
    public Body body;

    public CreateHomeRequest(int request_id, String homeName, Point homeLocation) {
        super("CreateHome", request_id);
        this.body = new Body();
        body.home_name = homeName;
        // Joins the two coordinates with a comma, e.g. latitude 31.2 and longitude 121.5 give
        // "31.2,121.5"; a null homeLocation throws NullPointerException.
        body.home_location = homeLocation.latitude + "," + homeLocation.longitude;
    }

    public class Body {
        String home_name;
        String home_location;
    }
}
