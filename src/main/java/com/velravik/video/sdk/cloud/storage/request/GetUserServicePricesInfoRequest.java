/*
 * Builds a GetUserServicesPriceInfo request from a service id, time length, space size, country
 * and count.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;

public class GetUserServicePricesInfoRequest extends BaseCloudRequest {

    public GetUserServicePricesInfoRequest(int version, int service_id,
                                           int time_len, int space_size,
                                           Country country, int num) {
        // body is declared below the constructor, but field initializers run as soon as super
        // returns, so it is already non-null here.
        super("GetUserServicesPriceInfo", version);
        body.service_id = service_id;
        body.time_len = time_len;
        body.space_size = space_size;
        // country must be non-null, and only its getAbbr() value is sent.
        body.country = country.getAbbr();
        body.num = num;
    }

    public Body body = new Body();

    private class Body {
        public int service_id;
        public int time_len;
        public int space_size;
        public String country;
        public int num;
    }
}
