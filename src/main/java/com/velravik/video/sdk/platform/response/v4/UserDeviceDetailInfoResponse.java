/*
 * Resembles the older class of the same name, but sup_netset is a String and device_type is
 * absent. Code using it must import from the right package.
 */
package com.velravik.video.sdk.platform.response.v4;

public class UserDeviceDetailInfoResponse {
    public String like_name;
    public String device_id;
    public String location;
    public int online;
    public int channel_num;
    public String ipaddr;
    public String owner_name;
    public String owner_like_name;
    public String sup_netset;
    public String class_code;
    public String sn;
}
