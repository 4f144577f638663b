/*
 * Result of fetching the current cloud service order, tagged with the getCloudServiceCurrentOrder
 * command; the order is held as a HistoryCloudOrder.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class GetCloudServiceCurrentOrderResult extends PlatformResult {

    private HistoryCloudOrder order;

    public GetCloudServiceCurrentOrderResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceCurrentOrder;
    }

    /**
     * Returns null when built from the request id alone.
     */
    public HistoryCloudOrder getCloudOrder() {
        return order;
    }

    public GetCloudServiceCurrentOrderResult(int requestId, HistoryCloudOrder order) {
        this(requestId);
        this.order = order;
    }
}
