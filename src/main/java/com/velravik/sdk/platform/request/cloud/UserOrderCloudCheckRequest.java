/*
 * Builds the UserOrderCloudCheck request by copying ten fields into the body. All of them are
 * strings, and the trade status enum is converted with getValue().
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.video.sdk.cloud.storage.constant.TradeStatus;

public class UserOrderCloudCheckRequest extends V3BaseRequest {
    public Body body;

    /**
     * Every parameter after trade_status is a String in a fixed order, so seller and buyer values,
     * or the two fee values, can be swapped without a compiler error.
     */
    public UserOrderCloudCheckRequest(int version,
                                      String out_trade_no,
                                      TradeStatus trade_status,
                                      String seller_id,
                                      String seller_email,
                                      String buyer_id,
                                      String buyer_email,
                                      String notify_time,
                                      String notify_type,
                                      String total_fee,
                                      String payment_fee) {
        super("UserOrderCloudCheck", version);
        this.body = new Body();
        body.out_trade_no = out_trade_no;
        // trade_status must be non-null; the body keeps only its getValue() string.
        body.trade_status = trade_status.getValue();
        body.seller_id = seller_id;
        body.seller_email = seller_email;
        body.buyer_id = buyer_id;
        body.buyer_email = buyer_email;
        body.notify_time = notify_time;
        body.notify_type = notify_type;
        // Fee amounts pass through as text, with no parsing or formatting here.
        body.total_fee = total_fee;
        body.payment_fee = payment_fee;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String out_trade_no;
        public String trade_status;
        public String seller_id;
        public String seller_email;
        public String buyer_id;
        public String buyer_email;
        public String notify_time;
        public String notify_type;
        public String total_fee;
        public String payment_fee;
    }
}
