/*
 * Response to the DelDeviceSharer request; its body has no fields, and getRelateRequestClass ties
 * it back to DelDeviceSharerRequestV4.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Function:取消共享返回
 */
public class DelDeviceSharerResponseV4 extends BaseResponse {

    public Body body;

    @Override
    public Class<DelDeviceSharerRequestV4> getRelateRequestClass() {
        return DelDeviceSharerRequestV4.class;
    }

    public class Body {
    }
}
