/*
 * Result of a cloud service conversion price query, tagged with the getCloudServiceConversionPrice
 * command and holding the returned price.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Price;

public class GetCloudServiceConversionPriceResult extends PlatformResult {

    private Price price;

    public GetCloudServiceConversionPriceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceConversionPrice;
    }

    /**
     * Null unless the two-argument constructor supplied a price.
     */
    public Price getPrice() {
        return price;
    }

    public GetCloudServiceConversionPriceResult(int requestId, Price price) {
        this(requestId);
        this.price = price;
    }
}
