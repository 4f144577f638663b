/*
 * Adds a body holding one int array, use_platform; both start null.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class SelectPushPlatformResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public int[] use_platform;
    }
}
