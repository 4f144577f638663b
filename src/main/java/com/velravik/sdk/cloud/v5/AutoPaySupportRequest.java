/*
 * Request for the "AutoPaySupport" action: only the action name and access token reach the base
 * request, and the body is empty.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AutoPaySupportRequest extends V5BaseRequest {

    private Body body;

    public AutoPaySupportRequest(int accessToken) {
        super("AutoPaySupport", accessToken);
    }

    class Body {
    }
}
