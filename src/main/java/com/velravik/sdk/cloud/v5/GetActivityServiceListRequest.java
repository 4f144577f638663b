/*
 * A V5 request named GetActivityServiceList for sequence number seq, whose body carries the
 * language and country codes.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetActivityServiceListRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetActivityServiceListRequest(int seq, String languageCode, String countryCode) {
        super("GetActivityServiceList", seq);
        body.language_code = languageCode;
        body.country_code = countryCode;
    }

    /**
     * A non-static inner class, so each Body keeps a reference to its request.
     */
    public class Body {
        public String language_code;
        public String country_code;
    }
}
