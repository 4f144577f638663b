/*
 * Builds a request named SetLocation, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetLocationRequest extends V5BaseRequest {
    public SetLocationRequest(int request_id) {
        super("SetLocation", request_id);
    }
}
