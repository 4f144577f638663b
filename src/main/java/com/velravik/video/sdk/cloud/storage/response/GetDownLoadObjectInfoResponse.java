/*
 * Where one stored object can be downloaded: bucket, host, site path and names.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetDownLoadObjectInfoResponse {
    public String object_id;
    public String bucket;
    public String cloud_object_name;
    public String host_name;
    public String site_path;
}
