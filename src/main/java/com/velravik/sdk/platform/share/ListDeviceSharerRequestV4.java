/*
 * Builds the ListDeviceSharer request, which carries only the command name and sequence number;
 * its body is empty and parameter checks always pass.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * Function: 查询自己共享设备列表
 */
public class ListDeviceSharerRequestV4 extends V4BaseRequest {

    public Body body = new Body();

    public ListDeviceSharerRequestV4(int reqSeq) {
        super("ListDeviceSharer", reqSeq);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
    }

}
