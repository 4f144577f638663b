/*
 * Result of listing cloud service orders, tagged with the getCloudServiceOrderList command, with
 * the orders and a separate count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

import java.util.List;

public class GetCloudServiceOrderListResult extends PlatformResult {

    private List<HistoryCloudOrder> oderList;

    private int count;

    public GetCloudServiceOrderListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceOrderList;
    }

    public List<HistoryCloudOrder> getHistoryCloudOrderList() {
        return oderList;
    }

    /**
     * Returns the count passed in, which is kept apart from the list, so it need not equal the
     * list's size.
     */
    public int getTotal() {
        return count;
    }

    public GetCloudServiceOrderListResult(int requestId, List<HistoryCloudOrder> oderList, int count) {
        this(requestId);
        this.oderList = oderList;
        this.count = count;
    }
}
