/*
 * Builds a request named GetDeviceFeature by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceFeatureRequest extends V5BaseRequest {
    public GetDeviceFeatureRequest(int request_id) {
        super("GetDeviceFeature", request_id);
    }
}
