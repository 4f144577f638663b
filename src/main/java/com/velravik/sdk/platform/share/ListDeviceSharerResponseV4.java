/*
 * Response to ListDeviceSharer: the body is a list whose entries each hold a user's account name,
 * alias, photo path and list of shared device IDs.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * Function:查询自己共享设备列表的返回
 */
public class ListDeviceSharerResponseV4 extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<ListDeviceSharerRequestV4> getRelateRequestClass() {
        return ListDeviceSharerRequestV4.class;
    }

    public class Body {
        public String user_name;
        public String like_name;
        public String photo_path;
        public List<String> shared_devices;
    }
}
