/*
 * Builds the DeviceOrderCloudAdd command from a device channel, an optional previous order, a
 * cloud service, a duration and a country, copying their ids and codes into a flat Body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;
import com.velravik.video.sdk.platform.entity.DeviceChannel;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceOrderCloudAddRequest extends BaseVideoRequest {

    public Body body = new Body();

    public DeviceOrderCloudAddRequest(int request_id, DeviceChannel dc, HistoryCloudOrder order, CloudService cloudService, int timeLen, Country country) {
        super("DeviceOrderCloudAdd", request_id);
        // A null order sends an empty p_orderid; dc, cloudService and country must be non-null
        // because their getters are called directly.
        if(order == null){
            this.body.p_orderid = "";
        }else{
            this.body.p_orderid = order.getOrderId();
        }
        this.body.device_id = dc.getDeviceId();
        this.body.chan_no = dc.getChannel();
        this.body.service_id = cloudService.getId();
        this.body.time_len = timeLen;
        this.body.country = country.getAbbr();
    }

    private class Body {
        public String p_orderid;
        public String device_id;
        public int chan_no;
        public int service_id;
        public int time_len;
        public String country;
    }
}
