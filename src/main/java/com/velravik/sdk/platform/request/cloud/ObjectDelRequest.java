/*
 * Builds a V3BaseRequest named "ObjectDel" from a request id alone, without body; verifyParameters
 * always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class ObjectDelRequest extends V3BaseRequest {
    public ObjectDelRequest(int request_id) {
        super("ObjectDel", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
