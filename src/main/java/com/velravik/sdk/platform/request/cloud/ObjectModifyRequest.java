/*
 * Builds a V3BaseRequest named "ObjectModify" from a request id alone, without body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class ObjectModifyRequest extends V3BaseRequest {
    public ObjectModifyRequest(int request_id) {
        super("ObjectModify", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
