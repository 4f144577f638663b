/*
 * V5BaseRequest named "GetDeviceOnlineIno", built from a request id alone and adding no body or
 * checks.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceOnlineInoRequest extends V5BaseRequest {
    public GetDeviceOnlineInoRequest(int request_id) {
        super("GetDeviceOnlineIno", request_id);
    }
}
