/*
 * Builds the UserGetUpdateCloudInfo request: identifiers and plan figures are copied into the
 * body, and the country is stored as its abbreviation.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.video.sdk.cloud.storage.constant.Country;

public class UserGetUpdateCloudInfoRequest extends V3BaseRequest {
    public Body body;

    public UserGetUpdateCloudInfoRequest(int version, String id, String order_id, int serviceId, int space_size, int time_len, int num, Country country) {
        super("UserGetUpdateCloudInfo", version);
        this.body = new Body();
        this.body.id = id;
        this.body.order_id = order_id;
        // The camelCase parameter serviceId is sent under the body name service_id.
        this.body.service_id = serviceId;
        this.body.space_size = space_size;
        this.body.time_len = time_len;
        this.body.num = num;
        // country must be non-null, since getAbbr() is read from it; the enum itself is not kept.
        this.body.country = country.getAbbr();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String id;
        public String order_id;
        public int service_id;
        public int space_size;
        public int time_len;
        public int num;
        public String country;
    }

}
