/*
 * V5BaseRequest named "GetCurrentRegionCode", built from a request id alone and adding no body or
 * checks.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetCurrentRegionCodeRequest extends V5BaseRequest {
    public GetCurrentRegionCodeRequest(int request_id) {
        super("GetCurrentRegionCode", request_id);
    }
}
