/*
 * V5BaseRequest named "GetDeviceArea", built from a request id alone with no body or checks.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceAreaRequest extends V5BaseRequest {
    public GetDeviceAreaRequest(int request_id) {
        super("GetDeviceArea", request_id);
    }
}
