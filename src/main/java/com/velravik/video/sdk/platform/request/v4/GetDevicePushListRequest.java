/*
 * Builds a v4 GetDevicePushList request whose body holds the device id list. No paging values are
 * passed to the base.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import java.util.List;

public class GetDevicePushListRequest extends V4BaseRequest {

    public Body body = new Body();

    public GetDevicePushListRequest(int requestId, List<String> deviceIds) {
        super("GetDevicePushList", requestId);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
