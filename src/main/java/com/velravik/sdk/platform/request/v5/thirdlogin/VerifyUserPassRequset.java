/*
 * Builds a request named VerifyUserPass, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class VerifyUserPassRequset extends V5BaseRequest {
    public VerifyUserPassRequset(int request_id) {
        super("VerifyUserPass", request_id);
    }
}
