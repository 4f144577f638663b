/*
 * Builds a SecuritySet request that pairs the numeric code of a SecurityType with a free-form
 * string payload. The payload is stored unchanged, and a null securityType throws
 * NullPointerException.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.SecurityType;

public class SecuritySetRequest extends BaseVideoRequest {

    public Body body = new Body();

    public SecuritySetRequest(int requestId, SecurityType securityType, String securityBody) {
        super("SecuritySet", requestId);
        body.security_type = securityType.getNum();
        body.security_body = securityBody;
    }

    class Body {
        int security_type;
        String security_body;
    }
}
