/*
 * Holds a single Body, not a list, whose only field is an int state.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetAssuranceServiceResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public int state;
    }
}
