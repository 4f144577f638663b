/*
 * Builds the GET_DANA_SERVICES_LIST request. The body sends the number of the chosen service type,
 * where ALL (0) asks for every kind.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

public class GetDanaServicesListRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetDanaServicesListRequest(int version, ServiceType check_item) {
        super(Cmd.GET_DANA_SERVICES_LIST, version);
        body.check_item = check_item.getNum();
    }

    private class Body {
        public int check_item;
    }
}
