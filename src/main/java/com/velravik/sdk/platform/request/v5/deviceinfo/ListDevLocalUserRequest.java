/*
 * Builds a request named ListDevLocalUser by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ListDevLocalUserRequest extends V5BaseRequest {
    public ListDevLocalUserRequest(int request_id) {
        super("ListDevLocalUser", request_id);
    }
}
