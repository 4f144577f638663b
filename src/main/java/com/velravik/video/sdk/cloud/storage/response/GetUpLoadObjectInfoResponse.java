/*
 * Where an object is to be uploaded: names, site path, bucket and host.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetUpLoadObjectInfoResponse {
    public String object_name;
    public String cloud_object_name;
    public String site_path;
    public String bucket;
    public String host_name;
}
