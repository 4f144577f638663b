/*
 * Builds a "SelectPushPlatform" request from the phone type, the location and the list of
 * supported platform codes, and stores each argument unchanged.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * No verifyParameters override here, so validation is whatever the base class defines.
 */
public class SelectPushPlatformRequest extends V5BaseRequest {
    public class Body {
        public String phone_type;
        public String location;
        public List<Integer> supported_platform;
    }

    public Body body = new Body();

    public SelectPushPlatformRequest(int sequence, String phone_type, String location, List<Integer> supported_platform) {
        super("SelectPushPlatform", sequence);
        this.body.phone_type = phone_type;
        this.body.location = location;
        this.body.supported_platform = supported_platform;
    }
}
