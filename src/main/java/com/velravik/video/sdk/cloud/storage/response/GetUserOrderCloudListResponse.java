/*
 * One order in the user's cloud order list: the service bought, its space, time and count, country
 * and currency, creation time, state and total fee.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetUserOrderCloudListResponse {
    public String order_id;
    public int service_id;
    public int service_type;
    public int service_state;
    public String service_name;
    public int space_size;
    public int time_len;
    public int num;
    public String country;
    public String currency;
    public long create_time;
    public int state;
    public float total_fee;
}
