/*
 * Result of a cloud service update price query, tagged with the getCloudServiceUpdatePrice command
 * and holding the price.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Price;

public class GetCloudServiceUpdatePriceResult extends PlatformResult {

    private Price price;

    public GetCloudServiceUpdatePriceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceUpdatePrice;
    }

    public Price getPrice() {
        return price;
    }

    /**
     * Chains to the one-argument constructor so the command is always set before the price is
     * stored.
     */
    public GetCloudServiceUpdatePriceResult(int requestId, Price price) {
        this(requestId);
        this.price = price;
    }
}
