/*
 * Builds a V3BaseRequest named "CheckMsgIsLinkRecord" from only a request id, adding no body; its
 * parameter check always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class CheckMsgIsLinkRecordRequest extends V3BaseRequest {
    public CheckMsgIsLinkRecordRequest(int request_id) {
        super("CheckMsgIsLinkRecord", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
