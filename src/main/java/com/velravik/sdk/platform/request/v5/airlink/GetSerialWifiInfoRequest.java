package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

public class GetSerialWifiInfoRequest extends V5BaseRequest {
    class Body {
        String user_name;
        String country_code;
        String ssid;
        String passwd;
        int[] bssid;
        String id;
    }

    private Body body = new Body();

    public GetSerialWifiInfoRequest(int sequence, String user_name,String country_code ,String ssid, String passwd, int[] bssid) {
        super("Serial", sequence);
        this.body.user_name = user_name;
        this.body.country_code = country_code;
        this.body.ssid = ssid;
        this.body.passwd = passwd;
        this.body.bssid = bssid;
        // The id reads the context from the Velravik builder, so the SDK must be set up before this
        // request is built.
        this.body.id = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

}
