package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.TradeStatus;

/**
 * Forwards the fields of a payment notification for the UserOrderCloudCheck action. All values
 * except the status are plain strings passed through untouched.
 */
public class UserOrderCloudCheckRequest extends BaseCloudRequest {

    public Body body = new Body();

    /**
     * @param version    版本号
     * @param out_trade_no    商户网站唯一订单号
     * @param trade_status    交易状态
     *                        枚举类实现
     * @see TradeStatus
     * @param seller_id    卖家支付宝用户号
     * @param seller_email    卖家支付宝账号
     * @param buyer_id    买家支付宝用户号
     * @param buyer_email    买家支付宝账号
     * @param notify_time    通知时间
     * @param notify_type    通知的类型
     * @param total_fee    交易金额
     * @param payment_fee    支付金额
     */
    public UserOrderCloudCheckRequest(int version, String out_trade_no,
                                      TradeStatus trade_status,
                                      String seller_id, String seller_email,
                                      String buyer_id, String buyer_email,
                                      String notify_time, String notify_type,
                                      String total_fee, String payment_fee) {
        super("UserOrderCloudCheck", version);
        body.out_trade_no = out_trade_no;
        // Unlike the other enums here, the status is sent via getValue rather than getNum, so a
        // null trade_status throws NullPointerException.
        body.trade_status = trade_status.getValue();
        body.seller_id = seller_id;
        body.seller_email = seller_email;
        body.buyer_id = buyer_id;
        body.buyer_email = buyer_email;
        body.notify_time = notify_time;
        body.notify_type = notify_type;
        // The amounts stay strings, so their formatting reaches the server exactly as the caller
        // wrote it, with no float rounding.
        body.total_fee = total_fee;
        body.payment_fee = payment_fee;
    }

    private class Body {
        public String out_trade_no;//商户网站唯一订单号
        public String trade_status;//交易状态
        public String seller_id;//卖家支付宝用户号
        public String seller_email;//卖家支付宝账号
        public String buyer_id;//买家支付宝用户号
        public String buyer_email;//买家支付宝账号
        public String notify_time;//通知时间
        public String notify_type;//通知的类型
        public String total_fee;//交易金额
        public String payment_fee;//支付金额
    }
}
