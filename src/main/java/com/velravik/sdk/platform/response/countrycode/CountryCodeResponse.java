/*
 * Holds a list of Body entries, each giving a region's name, code, flag URL and phone code, plus
 * an is_default int.
 */
package com.velravik.sdk.platform.response.countrycode;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class CountryCodeResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String region_name;
        public String region_code;
        public String flag_url;
        public String phone_code;
        public int is_default;
    }
}
