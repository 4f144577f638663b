package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * The user's devices, one DeviceInfo each.
 */
public class UserDeviceListResponse extends BaseResponse {
    public List<DeviceInfo> body;

    public static class DeviceInfo {
        public String device_id;
        public String like_name;
        public String sn;
        public int device_type;
        public int channel_num;
        public String location;
        public String ipaddr;
        public String owner_name;
        public String owner_like_name;
        public int get_type;
        public int online;
        public int is_like;
        public int share_type;
        /** Product codes joined by commas. */
        public String class_code;
        public int[] sup_netset;
        /** Feature codes joined by commas. */
        public String device_feature;
    }
}
