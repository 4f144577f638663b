/*
 * A swapped service price: the total fee and its currency.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class SwapUserServicesPriceResponse {
    public float total_fee;
    public String currency;
}
