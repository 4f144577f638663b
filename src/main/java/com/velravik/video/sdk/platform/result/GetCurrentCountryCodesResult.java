/*
 * Result of looking up the current country code, tagged with the getCurrentCountryCode command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CountryCode;

public class GetCurrentCountryCodesResult extends PlatformResult {
    private CountryCode countryCode;

    public GetCurrentCountryCodesResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCurrentCountryCode;
    }

    /**
     * 返回国家码
     *
     * @return
     */
    public CountryCode getCountryCode() {
        return countryCode;
    }

    /**
     * Unlike the constructors, lets the country code be set or replaced after the result is built.
     */
    public void setCountryCode(CountryCode countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Chains so the command is set first, then stores the code.
     */
    public GetCurrentCountryCodesResult(int requestId, CountryCode countryCode) {
        this(requestId);
        this.countryCode = countryCode;
    }
}
