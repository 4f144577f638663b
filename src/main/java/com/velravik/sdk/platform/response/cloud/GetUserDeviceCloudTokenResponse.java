package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetUserDeviceCloudTokenResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String cloud_keyId;
        public String cloud_keySecret;
        public String cloud_token;
        /** yyyy-MM-dd'T'HH:mm:ss'Z', UTC. */
        public String cloud_expireTime;
    }
}
