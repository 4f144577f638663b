/*
 * Builds a request named AppDidUpdate, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AppDidUpdateRequest extends V5BaseRequest {
    public AppDidUpdateRequest(int request_id) {
        super("AppDidUpdate", request_id);
    }
}
