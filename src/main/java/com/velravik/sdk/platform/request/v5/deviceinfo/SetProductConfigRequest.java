/*
 * Builds a request named SetProductConfig by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetProductConfigRequest extends V5BaseRequest {
    public SetProductConfigRequest(int request_id) {
        super("SetProductConfig", request_id);
    }
}
