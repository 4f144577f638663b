/*
 * Builds a request named ListDeviceSharer by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ListDeviceSharerRequest extends V5BaseRequest {
    public ListDeviceSharerRequest(int request_id) {
        super("ListDeviceSharer", request_id);
    }
}
