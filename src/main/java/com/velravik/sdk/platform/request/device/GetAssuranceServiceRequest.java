/*
 * V5BaseRequest named "GetAssuranceService", built from a request id alone and adding no body or
 * checks.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetAssuranceServiceRequest extends V5BaseRequest {
    public GetAssuranceServiceRequest(int request_id) {
        super("GetAssuranceService", request_id);
    }
}
