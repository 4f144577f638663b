/*
 * Builds a ServicetypeList request whose body carries one integer service value, passed through
 * unchanged with no range check.
 */
package com.velravik.video.sdk.platform.request;

public class ServicetypeListRequest extends BaseVideoRequest {

    public Body body = new Body();

    public ServicetypeListRequest(int requestId, int service) {
        super("ServicetypeList", requestId);
        body.service = service;
    }

    class Body {
        int service;
    }
}
