/*
 * V5BaseRequest named "GetPosInfo", built from a request id alone with no body or checks.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetPosInfoRequest extends V5BaseRequest {
    public GetPosInfoRequest(int request_id) {
        super("GetPosInfo", request_id);
    }
}
