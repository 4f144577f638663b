/*
 * Builds a V3BaseRequest named "CountryCode" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.countrycode;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class CountryCodeRequest extends V3BaseRequest {
    public CountryCodeRequest(int request_id) {
        super("CountryCode", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
