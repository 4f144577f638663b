/*
 * Builds a UserOrderCloudAdd request whose body holds a cloud info id, service id, external order
 * id, space size, time length, count and country abbreviation.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;

public class UserOrderCloudAddRequest extends BaseCloudRequest {

    public Body body = new Body();

    public UserOrderCloudAddRequest(int version, String cloud_info_id, int service_id,
                                    String p_order_id, int space_size, int time_len,
                                    int num, Country country) {
        super("UserOrderCloudAdd", version);
        body.cloud_info_id = cloud_info_id;
        body.service_id = service_id;
        body.p_order_id = p_order_id;
        body.space_size = space_size;
        body.time_len = time_len;
        body.num = num;
        // country must be non-null, and only its getAbbr() value is sent.
        body.country = country.getAbbr();
    }

    /**
     * Values are copied from the constructor with no range checks, so zero or negative sizes,
     * lengths or counts are sent unchanged.
     */
    private class Body {

        public String cloud_info_id;
        public int service_id;
        public String p_order_id;//云外部订单id
        public int space_size;//空间大小
        public int time_len;//时间长度
        public int num;//购买数量
        public String country;//国家缩写
    }
}
