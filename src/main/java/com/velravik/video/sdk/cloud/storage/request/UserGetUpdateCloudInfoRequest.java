package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;

/**
 * Request for the UserGetUpdateCloudInfo action; the body mirrors the constructor arguments one to
 * one.
 */
public class UserGetUpdateCloudInfoRequest extends BaseCloudRequest {

    public Body body = new Body();

    /**
     * @param version     版本号
     * @param id    用户id
     * @param order_id    订单id
     * @param service_id    服务id
     * @param space_size    服务空间大小
     * @param time_len    时间长度
     * @param num    数量
     * @param country    国家
     *                   枚举实现类
     * @see Country
     */
    public UserGetUpdateCloudInfoRequest(int version, String id, String order_id,
                                         int service_id, int space_size,
                                         int time_len, int num, Country country) {
        // All values are copied into the body unchecked. Only country is converted, to its
        // abbreviation, so a null country throws NullPointerException.
        super("UserGetUpdateCloudInfo", version);
        body.id = id;
        body.order_id = order_id;
        body.service_id = service_id;
        body.space_size = space_size;
        body.time_len = time_len;
        body.num = num;
        body.country = country.getAbbr();
    }

    private class Body {
        public String id;//用户id
        public String order_id;//订单id
        public int service_id;//服务id
        public int space_size;//服务空间大小
        public int time_len;//时间长度
        public int num;//数量
        public String country;//国家缩写
    }
}
