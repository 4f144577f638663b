/*
 * Result of an app update check, holding the request id and either the update text or an error
 * code.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;

public class AppUpdateCheckResult extends PlatformResult {

    String updateBody;

    public String getUpdateBody() {
        return updateBody;
    }

    public AppUpdateCheckResult(int requestId, String updateBody) {
        this.requestId = requestId;
        this.updateBody = updateBody;
    }

    public AppUpdateCheckResult(int requestId) {
        this.requestId = requestId;
    }

    /**
     * Leaves updateBody null; only errorCode tells this case apart.
     */
    public AppUpdateCheckResult(int requestId, int errorCode) {
        this.requestId = requestId;
        this.errorCode = errorCode;
    }
}
