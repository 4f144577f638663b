/*
 * Builds the DeviceRenewCloudServices command by taking the order id, device id and channel from
 * an existing order and adding the renewal length and the country's abbreviation.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceRenewCloudServicesRequest extends BaseVideoRequest {
    public Body body = new Body();

    public DeviceRenewCloudServicesRequest(int request_id , HistoryCloudOrder hco, int timeLen,Country country) {
        super("DeviceRenewCloudServices", request_id);
        // hco and country must be non-null, since their getters are called without checks.
        this.body.order_id = hco.getOrderId();
        this.body.device_id = hco.getDeviceId();
        this.body.chan_no = hco.getChannel();
        this.body.time_len = timeLen;
        this.body.country = country.getAbbr();
    }
    private class Body {
        public String order_id;
        public String device_id;
        public int chan_no;
        public int time_len;
        public String country;
    }
}
