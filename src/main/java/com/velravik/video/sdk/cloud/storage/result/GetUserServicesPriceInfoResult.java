/*
 * Wraps a single UserServicePriceInfo for PlatformCmd.getUserServicesPriceInfo, set either at
 * construction or later.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserServicePriceInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class GetUserServicesPriceInfoResult extends PlatformResult {
    private UserServicePriceInfo info;

    public UserServicePriceInfo getUserServicePriceInfo() {
        return info;
    }

    public GetUserServicesPriceInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getUserServicesPriceInfo;
    }

    /**
     * Takes one UserServicePriceInfo, not a list, and replaces the stored one.
     */
    public void setUserServicePriceInfoList(UserServicePriceInfo list) {
        this.info = list;
    }

    /**
     * Chains to the id-only constructor, so the command is set before the info is stored.
     */
    public GetUserServicesPriceInfoResult(int requestId, UserServicePriceInfo list) {
        this(requestId);
        this.info = list;
    }
}
