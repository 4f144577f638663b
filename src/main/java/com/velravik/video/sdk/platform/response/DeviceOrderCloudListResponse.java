/*
 * Holds one cloud order entry: order and device ids, channel, service, time length, fee and
 * currency, payment method, state, and long start and expire times.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceOrderCloudListResponse {
    public String order_id;
    public String device_id;
    public int chan_no;
    public int service_id;
    public String service_name;
    public int time_len;
    public double total_fee;
    public String currency;
    public int payment_methods;
    public int state;
    public long start_time;
    public long expire_time;
}
