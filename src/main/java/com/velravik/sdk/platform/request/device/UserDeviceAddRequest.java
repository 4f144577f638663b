/*
 * V5BaseRequest named "UserDeviceAdd". Its body carries a device id, like_name, core code,
 * location and a subscription flag, and the constructor copies each argument straight in.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.device.SubscripType;

/**
 * Binds a device to the user.
 */
public class UserDeviceAddRequest extends V5BaseRequest {
    public class Body {
        public String device_id;
        public String like_name;
        public String core_code;
        public String location;
        public int subscrip_type;
    }

    public Body body = new Body();

    public UserDeviceAddRequest(int request_id, String deviceId, String likeName, String coreCode,
                                String location, SubscripType subscripType) {
        super("UserDeviceAdd", request_id);
        this.body.device_id = deviceId;
        this.body.like_name = likeName;
        this.body.core_code = coreCode;
        this.body.location = location;
        // Sends the enum as its number, 0 or 1. A null subscripType throws NullPointerException
        // here, before the request exists.
        this.body.subscrip_type = subscripType.getNum();
    }
}
