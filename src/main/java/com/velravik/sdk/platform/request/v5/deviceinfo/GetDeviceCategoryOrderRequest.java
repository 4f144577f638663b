/*
 * Builds a request named GetDeviceCategoryOrder by passing that name and request_id to
 * V5BaseRequest, adding no fields.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceCategoryOrderRequest extends V5BaseRequest {
    public GetDeviceCategoryOrderRequest(int request_id) {
        super("GetDeviceCategoryOrder", request_id);
    }
}
