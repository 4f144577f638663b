/*
 * Builds a V4BaseRequest named "SetPushMsgRead", without the class's V4 suffix; verifyParameters
 * always returns true.
 */
package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class SetPushMsgReadRequestV4 extends V4BaseRequest {
    public SetPushMsgReadRequestV4(int request_id) {
        super("SetPushMsgRead", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
