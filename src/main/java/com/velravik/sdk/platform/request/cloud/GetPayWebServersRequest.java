/*
 * Builds a V3BaseRequest named "GetPayWebServers" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetPayWebServersRequest extends V3BaseRequest {
    public GetPayWebServersRequest(int request_id) {
        super("GetPayWebServers", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
