/*
 * Result of a cloud service renewal price query, tagged with the getCloudServiceRenewPrice command
 * and holding the price.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Price;

public class GetCloudServiceRenewPriceResult extends PlatformResult {

    private Price price;

    public GetCloudServiceRenewPriceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceRenewPrice;
    }

    /**
     * Null when only the request id was given.
     */
    public Price getPrice() {
        return price;
    }

    public GetCloudServiceRenewPriceResult(int requestId, Price price) {
        this(requestId);
        this.price = price;
    }
}
