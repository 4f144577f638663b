/*
 * Where one device's cloud-storage server is: host, port and path.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetDeviceServersResponse {
    public String device_id;
    public String server;
    public int port;
    public String path;
}
