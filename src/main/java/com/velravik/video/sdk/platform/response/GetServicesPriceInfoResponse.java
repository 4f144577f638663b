/*
 * Holds a total fee as a double, together with its currency string.
 */
package com.velravik.video.sdk.platform.response;

public class GetServicesPriceInfoResponse {
    public double total_fee;
    public String currency;
}
