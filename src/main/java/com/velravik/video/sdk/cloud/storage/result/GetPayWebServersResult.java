/*
 * Holds the PayWebServer list returned for PlatformCmd.getPayWebServers. Unlike most results here,
 * both constructors assign the request id and command themselves rather than chaining, so a change
 * to one must be copied to the other.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.PayWebServer;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetPayWebServersResult extends PlatformResult {
    private List<PayWebServer> mPayWebServerList;

    public GetPayWebServersResult(int requestId) {
        reqCmd = PlatformCmd.getPayWebServers;
        this.requestId = requestId;
    }

    public List<PayWebServer> getPayWebServersList() {
        return mPayWebServerList;
    }

    public GetPayWebServersResult(int requestId, List<PayWebServer> payWebServerList) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getPayWebServers;
        mPayWebServerList = payWebServerList;
    }
}
