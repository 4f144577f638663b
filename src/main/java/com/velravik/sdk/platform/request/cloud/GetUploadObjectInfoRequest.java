/*
 * Builds a V3BaseRequest named "GetUploadObjectInfo" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetUploadObjectInfoRequest extends V3BaseRequest {
    public GetUploadObjectInfoRequest(int request_id) {
        super("GetUploadObjectInfo", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
