/*
 * Holds one device's detail: identity, type, channel count, location, address, owner, online flag
 * and class code. Here sup_netset is an int array, whereas the v4 class of the same name stores it
 * as a String.
 */
package com.velravik.video.sdk.platform.response;

public class UserDeviceDetailInfoResponse {
    public String device_id;
    public String like_name;
    public String sn;
    public int device_type;
    public int channel_num;
    public String location;
    public String ipaddr;
    public String owner_name;
    public String owner_like_name;
    public int online;
    public String class_code;
    public int[] sup_netset;
}
