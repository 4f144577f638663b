/*
 * Builds a DeviceGetUpdateCloudInfo command from an earlier cloud order, a chosen plan and a
 * country. Device id, channel and order id come from the order, the service id from the plan, and
 * the country as its abbreviation.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceGetUpdateCloudInfoRequest extends BaseVideoRequest {

    public Body body = new Body();

    public DeviceGetUpdateCloudInfoRequest(int requestId, HistoryCloudOrder order, CloudService cloudService, Country country) {
        super("DeviceGetUpdateCloudInfo", requestId);
        // All three arguments are dereferenced, so none may be null.
        body.device_id = order.getDeviceId();
        body.chan_no = order.getChannel();
        body.order_id = order.getOrderId();
        body.service_id = cloudService.getId();
        body.country = country.getAbbr();
    }

    class Body {
        String device_id;
        int chan_no;
        String order_id;
        int service_id;
        String country;
    }
}
