/*
 * Holds one device's added state, its owner names, an online flag and the sup_netset integer
 * array.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceCheckIsAddedResponse {
    public String device_id;
    public int is_added;
    public String owner_like_name;
    public String owner_name;
    public int online;
    public int[] sup_netset;
}
