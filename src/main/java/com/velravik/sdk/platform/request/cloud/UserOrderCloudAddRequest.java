/*
 * Builds the UserOrderCloudAdd request, whose body holds cloud_info_id, service_id, p_order_id,
 * three int sizing figures and the country.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.video.sdk.cloud.storage.constant.Country;

public class UserOrderCloudAddRequest extends V3BaseRequest {
    public Body body;

    public UserOrderCloudAddRequest(int version, String cloud_info_id, int service_id, String p_order_id, int space_size,
                                    int time_len, int num, Country country) {
        super("UserOrderCloudAdd", version);
        this.body = new Body();
        body.cloud_info_id = cloud_info_id;
        body.service_id = service_id;
        body.p_order_id = p_order_id;
        body.space_size = space_size;
        body.time_len = time_len;
        body.num = num;
        // Only the country's abbreviation is sent, so country must not be null.
        body.country = country.getAbbr();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String cloud_info_id;
        public int service_id;
        public String p_order_id;
        public int space_size;
        public int time_len;
        public int num;
        public String country;
    }

}
