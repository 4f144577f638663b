/*
 * Builds a request named SetSuspend, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSuspendRequest extends V5BaseRequest {
    public SetSuspendRequest(int request_id) {
        super("SetSuspend", request_id);
    }
}
