/*
 * Builds a paged UserDeviceList request. Paging goes to the base constructor, and the body holds
 * the numeric code of the GetType value; a null getType throws NullPointerException.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.GetType;

public class UserDeviceListRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserDeviceListRequest(int requestId, GetType getType, int pageNo, int pageSize) {
        super("UserDeviceList", requestId, pageNo, pageSize);
        body.get_type = getType.getNum();
    }

    class Body {
        int get_type;
    }
}
