/*
 * Holds product data for one device: model, media flag, photo path, maker contact and site
 * strings, and class and product codes. sup_netset is a String here rather than an int array.
 */
package com.velravik.video.sdk.platform.response.v4;

public class DeviceInfoResponse {
    public String device_id;
    public String product_mode;
    public int is_media;
    public String photo_path;
    public String fac_name;
    public String fac_phone;
    public String fac_website;
    public String fac_mallsite;
    public String fac_logopath;
    public String class_code;
    public String sup_netset;
    public String product_code;
}
