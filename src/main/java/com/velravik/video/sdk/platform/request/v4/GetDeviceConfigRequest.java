/*
 * Builds an unpaged v4 GetDeviceConfig request. Its body holds the caller's list of device ids, so
 * later edits to that list show up in the request.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import java.util.List;

public class GetDeviceConfigRequest extends V4BaseRequest {

    public Body body = new Body();

    public GetDeviceConfigRequest(int requestId, List<String> deviceIds) {
        super("GetDeviceConfig", requestId);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
