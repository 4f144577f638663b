package com.velravik.sdk.platform.base;

/**
 * Base of the V5 requests: the V5 URL carries the user's token, so the body needs no session key.
 */
public abstract class V5BaseRequest extends BaseRequest {

    public V5BaseRequest(String cmd) {
        super(cmd);
    }

    public V5BaseRequest(String cmd, int seq) {
        super(cmd, seq);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
