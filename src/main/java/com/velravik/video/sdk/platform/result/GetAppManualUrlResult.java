/*
 * Result of asking for the app manual's web address, tagged with the getAppManualUrl command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class GetAppManualUrlResult extends PlatformResult {

    private String url;

    public GetAppManualUrlResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getAppManualUrl;
    }

    /**
     * 返回网页链接
     *
     * @return
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the request id and command itself rather than chaining, so keep both constructors in
     * step; url stays null in the other one.
     */
    public GetAppManualUrlResult(int requestId, String url) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getAppManualUrl;
        this.url = url;
    }
}
