/*
 * Where the pay web server is: host, port and path.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetPayWebServersResponse {
    public String server;
    public int port;
    public String path;
}
