/*
 * Builds the GET_STATISTICAL_CLOUD_INFO request. The body sends the number of the given service
 * type, so ALL sends 0 and PUSH sends 4.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

public class GetStatisticalCloudInfoRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetStatisticalCloudInfoRequest(int version, ServiceType service_type) {
        super(Cmd.GET_STATISTICAL_CLOUD_INFO, version);
        body.service_type = service_type.getNum();
    }

    private class Body {
        public int service_type;
    }
}
