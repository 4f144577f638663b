/*
 * V5BaseRequest named "SetDeviceArea", built from a request id alone with no body or checks.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceAreaRequest extends V5BaseRequest {
    public SetDeviceAreaRequest(int request_id) {
        super("SetDeviceArea", request_id);
    }
}
