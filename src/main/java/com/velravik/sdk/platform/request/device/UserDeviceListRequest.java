/*
 * V5BaseRequest named "UserDeviceList" that stores the page and page size, unchecked, into fields
 * inherited from V5BaseRequest.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * One page of the user's devices.
 */
public class UserDeviceListRequest extends V5BaseRequest {

    public UserDeviceListRequest(int request_id, int page, int page_size) {
        super("UserDeviceList", request_id);
        this.page = page;
        this.page_size = page_size;
    }
}
