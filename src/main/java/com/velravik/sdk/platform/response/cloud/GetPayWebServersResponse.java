/*
 * Holds a list of Body entries, each a server, int port and path, with no device_id.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetPayWebServersResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String server;
        public int port;
        public String path;
    }
}
