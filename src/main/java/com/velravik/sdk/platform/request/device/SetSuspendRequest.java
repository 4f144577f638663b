/*
 * V5BaseRequest named "SetSuspend", built from a request id alone with no body or checks.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSuspendRequest extends V5BaseRequest {
    public SetSuspendRequest(int request_id) {
        super("SetSuspend", request_id);
    }
}
