/*
 * Holds the location, IP address and address strings.
 */
package com.velravik.video.sdk.platform.response;

public class GetPosInfoResponse {
    public String location;
    public String ipaddr;
    public String address;
}
