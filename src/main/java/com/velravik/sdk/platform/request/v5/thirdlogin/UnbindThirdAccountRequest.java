/*
 * Builds a request named UnbindThirdAccount by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UnbindThirdAccountRequest extends V5BaseRequest {
    public UnbindThirdAccountRequest(int request_id) {
        super("UnbindThirdAccount", request_id);
    }
}
