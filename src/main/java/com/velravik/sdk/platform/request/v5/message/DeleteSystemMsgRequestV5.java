/*
 * Builds a request named DeleteSystemMsg, without the class's V5 suffix, passing request_id to
 * V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DeleteSystemMsgRequestV5 extends V5BaseRequest {
    public DeleteSystemMsgRequestV5(int request_id) {
        super("DeleteSystemMsg", request_id);
    }
}
