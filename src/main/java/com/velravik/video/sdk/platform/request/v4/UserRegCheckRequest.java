/*
 * Builds a "UserRegCheckV2" request submitting phone code, user name, verification code, password
 * and location. The values are copied into the Body, and a missing location is given a fixed text.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.Location;

public class UserRegCheckRequest extends V4BaseRequest{
    public Body body;

    public UserRegCheckRequest(int request_id, String phone_code, String user_name, String verification_code, String user_pass, Location location) {
        // The command name carries a V2 suffix that the class name lacks.
        super("UserRegCheckV2", request_id);
        this.body = new Body();
        this.body.phone_code = phone_code;
        this.body.user_name = user_name;
        this.body.verification_code = verification_code;
        this.body.user_pass = user_pass;
        // A null location becomes "," so the field is never null; otherwise Location.toString() is
        // used.
        if(location == null)
            this.body.location = ",";
        else
            this.body.location = location.toString();
    }

    public class Body {
        String phone_code;
        String user_name;
        String verification_code;
        String user_pass;
        String location;
    }

}
