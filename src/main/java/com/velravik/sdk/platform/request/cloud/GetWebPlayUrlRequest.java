/*
 * Builds a V3BaseRequest named "GetWebPlayUrl" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetWebPlayUrlRequest extends V3BaseRequest {
    public GetWebPlayUrlRequest(int request_id) {
        super("GetWebPlayUrl", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
