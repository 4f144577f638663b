/*
 * Builds the getCountryCodes result, which can also carry a list of CountryCode entries. The
 * two-argument constructor chains to the one-argument one, so both set requestId and reqCmd; the
 * one-argument form leaves the list null.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CountryCode;
import java.util.List;

public class GetCountryCodesResult extends PlatformResult {

    private List<CountryCode> countryCodes;

    public GetCountryCodesResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getCountryCodes;
    }

    public GetCountryCodesResult(int requestId, List<CountryCode> countryCodes) {
        this(requestId);
        this.countryCodes = countryCodes;
    }

    /**
     * Returns the stored list itself, not a copy, so callers share that instance; it is null when
     * the result was built without a list.
     */
    public List<CountryCode> getCountryCodes() {
        return countryCodes;
    }
}
