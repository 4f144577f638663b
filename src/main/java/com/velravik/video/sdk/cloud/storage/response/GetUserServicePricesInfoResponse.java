/*
 * The price of a service: the total fee and its currency.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetUserServicePricesInfoResponse {
    public float total_fee;
    public String currency;
}
