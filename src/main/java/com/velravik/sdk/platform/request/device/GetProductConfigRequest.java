/*
 * V5BaseRequest named "GetProductConfig" whose body carries the device ids as given. Unlike
 * GetDeviceServersRequest, it defines no check of its own on the list.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * The product features and configuration of some devices.
 */
public class GetProductConfigRequest extends V5BaseRequest {
    public class Body {
        public List<String> device_ids;
    }

    public Body body = new Body();

    public GetProductConfigRequest(int request_id, List<String> deviceIds) {
        super("GetProductConfig", request_id);
        this.body.device_ids = deviceIds;
    }
}
