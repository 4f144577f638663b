/*
 * One stored object in a list: ids, names, type, size, suffix flag and creation time.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetObjectsListResponse {
    public String id;
    public String pre_dir_id;
    public String object_name;
    public int object_type;
    public String cloud_object_name;
    public double object_size;
    public String flag;
    public long create_time;
}
