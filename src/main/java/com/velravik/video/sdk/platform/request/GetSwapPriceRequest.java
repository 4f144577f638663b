/*
 * Builds the GetSwapPrice query, which asks for a total fee in one currency to be priced in
 * another; the amount is stored as a double and both currency strings unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class GetSwapPriceRequest extends BaseVideoRequest {
    public Body body = new Body();

    public GetSwapPriceRequest (int request_id , double total_fee , String currency, String tocurrency){
        super("GetSwapPrice" , request_id);
        body.total_fee = total_fee;
        body.currency = currency;
        body.tocurrency = tocurrency;
    }

    private class Body{
        public double total_fee;
        public String currency;
        public String tocurrency;
    }
}
