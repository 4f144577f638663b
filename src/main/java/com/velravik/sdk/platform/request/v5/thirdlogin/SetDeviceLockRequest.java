/*
 * Builds a request named SetDeviceLock, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceLockRequest extends V5BaseRequest {
    public SetDeviceLockRequest(int request_id) {
        super("SetDeviceLock", request_id);
    }
}
