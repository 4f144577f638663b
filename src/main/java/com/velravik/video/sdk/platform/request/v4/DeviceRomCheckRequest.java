/*
 * Builds an unpaged v4 DeviceRomCheck request whose body holds a list of device ids, stored as
 * given.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import java.util.List;

public class DeviceRomCheckRequest extends V4BaseRequest {

    public Body body = new Body();

    public DeviceRomCheckRequest(int requestId, List<String> deviceIds) {
        super("DeviceRomCheck", requestId);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
