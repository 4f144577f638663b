/*
 * The web play address of an object: server, port, path and an extra parameter.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetWebPlayUrlResponse {
    public String object_id;
    public String server;
    public int port;
    public String path;
    public String param;
}
