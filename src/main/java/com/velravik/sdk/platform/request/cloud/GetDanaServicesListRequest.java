/*
 * Builds a V3BaseRequest named "GetDanaServicesList" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetDanaServicesListRequest extends V3BaseRequest {
    public GetDanaServicesListRequest(int request_id) {
        super("GetDanaServicesList", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
