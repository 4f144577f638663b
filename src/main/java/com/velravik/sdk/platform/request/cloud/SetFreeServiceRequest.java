/*
 * Builds a V3BaseRequest named "SetFreeService" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class SetFreeServiceRequest extends V3BaseRequest {
    public SetFreeServiceRequest(int request_id) {
        super("SetFreeService", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
