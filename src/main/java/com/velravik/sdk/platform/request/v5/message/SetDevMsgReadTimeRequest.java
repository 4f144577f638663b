/*
 * Builds a request named SetDevMsgReadTime by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDevMsgReadTimeRequest extends V5BaseRequest {
    public SetDevMsgReadTimeRequest(int request_id) {
        super("SetDevMsgReadTime", request_id);
    }
}
