/*
 * Turns a country-code response into a list of CountryCode entities, one per body entry, which
 * getCountryCodes then returns.
 */
package com.velravik.sdk.platform.result.countrycode;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeResult extends PlatformApiResult<CountryCodeResponse> {

    /**
     * Public and mutable; createBy appends to it without clearing it, so each call adds its
     * entries after any already present.
     */
    public List<CountryCode> mCountryCodes = new ArrayList<>();

    public CountryCodeResult(CountryCodeResponse response) {
        super(response);
    }

    public List<CountryCode> getCountryCodes() {
        return mCountryCodes;
    }

    @Override
    public void createBy(CountryCodeResponse response) {
        if (response != null) {
            List<CountryCodeResponse.Body> bodies = response.body;
            // Expects body to be non-null; an empty list leaves mCountryCodes unchanged.
            if (!bodies.isEmpty()) {
                for (CountryCodeResponse.Body body : bodies) {
                    CountryCode code = new CountryCode();
                    // Only the region name is trimmed, and it must be non-null; the other fields
                    // are copied as received.
                    code.setRegionName(body.region_name.trim());
                    code.setRegionCode(body.region_code);
                    code.setFlagUrl(body.flag_url);
                    code.setPhoneCode(body.phone_code);
                    code.setIsdefault(body.is_default);
                    mCountryCodes.add(code);
                }
            }
        }
    }
}
