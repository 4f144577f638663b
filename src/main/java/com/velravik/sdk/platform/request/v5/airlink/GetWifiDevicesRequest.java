package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

public class GetWifiDevicesRequest extends V5BaseRequest {
    class Body {
        String check_code;
        String user_name;
        String id;
    }

    private Body body = new Body();

    public GetWifiDevicesRequest(int sequence, String userName, String checkCode) {
        // As in GetSerialWifiInfoRequest, the id needs the Velravik builder context to exist when
        // this runs.
        super("GetDeviceCmd", sequence);
        this.body.check_code = checkCode;
        this.body.user_name = userName;
        this.body.id = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
    }
}
