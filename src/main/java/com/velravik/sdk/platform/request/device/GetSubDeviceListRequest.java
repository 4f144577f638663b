/*
 * V5BaseRequest named "GetSubDeviceList", built from a request id alone with no body or checks.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSubDeviceListRequest extends V5BaseRequest {
    public GetSubDeviceListRequest(int request_id) {
        super("GetSubDeviceList", request_id);
    }
}
