/*
 * Builds a request named SetDeviceCategoryOrder by passing that name and request_id to
 * V5BaseRequest, adding no fields.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceCategoryOrderRequest extends V5BaseRequest {
    public SetDeviceCategoryOrderRequest(int request_id) {
        super("SetDeviceCategoryOrder", request_id);
    }
}
