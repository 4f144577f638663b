/*
 * Builds a SwapUserServicesPrice request that carries a price and the names of the source and
 * target currencies.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.constant.Currency;

public class SwapUserServicesPriceRequest extends BaseCloudRequest{

    public SwapUserServicesPriceRequest(int version, float totalPrice,
                                        Currency from, Currency to) {
        // The body initializer runs right after super returns, so body is ready here. from and to
        // must be non-null, since only their getName() values are sent.
        super("SwapUserServicesPrice", version);
        body.total_fee = totalPrice;
        body.currency = from.getName();
        body.to_currency = to.getName();
    }

    public Body body = new Body();

    private class Body {
        public float total_fee;//价格
        public String currency;//当前币种
        public String to_currency;//换算币种
    }
}
