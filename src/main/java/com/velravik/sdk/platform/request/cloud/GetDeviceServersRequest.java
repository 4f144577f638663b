/*
 * V3BaseRequest named "GetDeviceServers" whose body lists device ids. verifyParameters passes only
 * for a non-null, non-empty list, so an empty list fails the check.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * The cloud servers that keep some devices' recordings.
 */
public class GetDeviceServersRequest extends V3BaseRequest {
    public Body body = new Body();

    public GetDeviceServersRequest(int request_id, List<String> deviceIds) {
        super("GetDeviceServers", request_id);
        this.body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        return body.device_ids != null && !body.device_ids.isEmpty();
    }

    public class Body {
        /**
         * Stored as passed in, without copying.
         */
        public List<String> device_ids;
    }
}
