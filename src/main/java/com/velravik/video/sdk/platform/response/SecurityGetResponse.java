/*
 * Pairs a security body string with an integer security type code.
 */
package com.velravik.video.sdk.platform.response;

public class SecurityGetResponse {
    public String security_body;
    public int security_type;
}
