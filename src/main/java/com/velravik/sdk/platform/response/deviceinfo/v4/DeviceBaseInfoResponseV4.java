/*
 * Holds a list of Body entries, each keyed by a device_id string, with a photo path, product and
 * class codes, and factory name and links.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class DeviceBaseInfoResponseV4 extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String photo_path;
        public String product_mode;
        public String fac_name;
        public String fac_website;
        public String fac_mallsite;
        public String fac_logopath;
        public String class_code;
        /**
         * An int array rather than a single value, so one device can report several network
         * setting codes, or none when empty.
         */
        public int[] sup_netset;
        public int is_media;
    }
}
