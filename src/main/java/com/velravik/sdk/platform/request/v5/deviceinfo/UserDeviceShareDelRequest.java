/*
 * Builds a request named UserDeviceShareDel by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceShareDelRequest extends V5BaseRequest {
    public UserDeviceShareDelRequest(int request_id) {
        super("UserDeviceShareDel", request_id);
    }
}
