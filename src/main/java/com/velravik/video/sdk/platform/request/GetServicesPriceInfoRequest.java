/*
 * Builds the GetServicesPriceInfo query for one cloud service, sending its id, the requested time
 * length and the country's abbreviation; cs and country must be non-null.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;

public class GetServicesPriceInfoRequest extends BaseVideoRequest{

    public Body body = new Body();

    public GetServicesPriceInfoRequest(int request_id, CloudService cs, int timeLen, Country country){
        super("GetServicesPriceInfo", request_id);
        body.service_id = cs.getId();
        body.time_len = timeLen;
        body.country = country.getAbbr();
    }

    private class Body {
        public int service_id;
        public int time_len;
        public String country;
    }
}
