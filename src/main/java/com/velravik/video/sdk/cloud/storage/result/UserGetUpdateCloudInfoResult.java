/*
 * Result of asking for a cloud service's upgrade price, tagged with the userGetUpdateCloudInfo
 * command. The price info is set only through the second constructor, so getUserServicePriceInfo
 * gives null after the first.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserServicePriceInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class UserGetUpdateCloudInfoResult extends PlatformResult {

    private UserServicePriceInfo userServicePriceInfo;

    public UserGetUpdateCloudInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.userGetUpdateCloudInfo;
    }

    public UserGetUpdateCloudInfoResult(int requestId, UserServicePriceInfo userServicePriceInfo) {
        // Chaining to the one-argument constructor sets the id and command before the price is
        // stored.
        this(requestId);
        this.userServicePriceInfo = userServicePriceInfo;
    }

    public UserServicePriceInfo getUserServicePriceInfo() {
        return userServicePriceInfo;
    }
}
