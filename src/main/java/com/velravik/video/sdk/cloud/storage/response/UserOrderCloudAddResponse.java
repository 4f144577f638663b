/*
 * A new cloud order: its id, subject, details and total fee, plus the partner, seller, notify and
 * show URL, and token fields used for payment.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class UserOrderCloudAddResponse {
    public String partner;
    public String seller_id;
    public String order_id;
    public String subject;
    public String details;
    public float total_fee;
    public String notify_url;
    public String it_b_pay;
    public String show_url;
    public String exter_token;
}
