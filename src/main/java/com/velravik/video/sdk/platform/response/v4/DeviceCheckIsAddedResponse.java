/*
 * Reports a device's added and exist flags, owner, online flag and class code, with sup_netset as
 * an int array.
 */
package com.velravik.video.sdk.platform.response.v4;

public class DeviceCheckIsAddedResponse {
    public String owner_like_name;
    public String owner_name;
    public int online;
    public String device_id;
    public int is_added;
    public int is_exist;
    public String class_code;
    public int[] sup_netset;
}
