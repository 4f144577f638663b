package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetProductConfigResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        /** Feature codes joined by commas. */
        public String device_feature;
        /** A JSON object of configuration entries. */
        public String product_config;
    }
}
