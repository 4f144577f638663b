package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.platform.base.V3BaseRequest;

/**
 * Base for cloud requests. Every constructor must also fill core_code and app_type from Velravik
 * after super returns.
 */
public class BaseCloudRequest extends V3BaseRequest {
    public String core_code;
    public int app_type;

    @Override
    public String getSessionKey() {
        // The key is built fresh from the current login on each call. With no VelravikCloud
        // instance, it is an empty string.
        VelravikCloud loginData = VelravikCloud.getVelravikCloud();
        if(loginData != null) {
            return createSessionKey(loginData.getUserName(), loginData.getPassWord());
        }
        return "";
    }

    public BaseCloudRequest(String action, int version) {
        super(action, version);
        core_code = Velravik.getManufactureCode();
        app_type = Velravik.getApiType().getNum();
    }

    public BaseCloudRequest(String action, int version, int pageIndex) {
        super(action, version, pageIndex);
        core_code = Velravik.getManufactureCode();
        app_type = Velravik.getApiType().getNum();
    }

    public BaseCloudRequest(String action, int version, int pageIndex, int pageSize) {
        super(action, version, pageIndex, pageSize);
        core_code = Velravik.getManufactureCode();
        app_type = Velravik.getApiType().getNum();
    }

    public BaseCloudRequest(String action) {
        super(action);
        core_code = Velravik.getManufactureCode();
        app_type = Velravik.getApiType().getNum();
    }

}
