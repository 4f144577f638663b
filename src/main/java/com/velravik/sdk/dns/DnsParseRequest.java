/*
 * Builds the fixed request body for a "QueryA" lookup. Every instance carries the same five domain
 * names, which DnsParseTask serializes with Gson as the JSON payload it posts to a resolver.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class DnsParseRequest extends V3BaseRequest {
    /**
     * Filled when the object is constructed, so Gson always finds the domain list when it
     * serializes the request.
     */
    private Body body = initBody();

    public DnsParseRequest(int sn) {
        super("QueryA", sn);
    }

    private Body initBody() {
        Body body = new Body();
        List<String> domainNames = new ArrayList<>();
        domainNames.add("app-conn-policy.example");
        domainNames.add("log.example");
        domainNames.add("support.example");
        domainNames.add("video-cms.example");
        domainNames.add("video-policy.example");
        body.domain_name = domainNames;
        return body;
    }

    /**
     * Always passes, since the body is fixed and takes no caller input.
     */
    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        /**
         * Gson uses this field name as the JSON key, so renaming it changes the payload.
         */
        List<String> domain_name;
    }

}
