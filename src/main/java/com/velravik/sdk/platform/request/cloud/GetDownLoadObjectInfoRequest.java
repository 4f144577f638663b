/*
 * Builds a V3BaseRequest named "GetDownLoadObjectInfo" from only a request id, adding no body; its
 * parameter check always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetDownLoadObjectInfoRequest extends V3BaseRequest {
    public GetDownLoadObjectInfoRequest(int request_id) {
        super("GetDownLoadObjectInfo", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
