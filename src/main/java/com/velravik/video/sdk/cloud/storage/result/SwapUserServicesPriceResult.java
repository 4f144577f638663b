/*
 * Result object for the swap-user-services-price platform command. It tags itself with that
 * command and a request id, and carries the returned UserServicePriceInfo.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserServicePriceInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SwapUserServicesPriceResult extends PlatformResult {

    private UserServicePriceInfo userServicePriceInfo;

    /**
     * Sets the requestId and reqCmd fields inherited from PlatformResult. The price info stays
     * null until the setter or the second constructor fills it.
     */
    public SwapUserServicesPriceResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.swapUserServicesPrice;
    }

    public UserServicePriceInfo getUserServicePriceInfo() {
        return userServicePriceInfo;
    }

    public void setUserServicePriceInfo(UserServicePriceInfo userServicePriceInfo) {
        this.userServicePriceInfo = userServicePriceInfo;
    }

    public SwapUserServicesPriceResult(int requestId, UserServicePriceInfo userServicePriceInfo) {
        // Delegating keeps the command tagging in one constructor.
        this(requestId);
        this.userServicePriceInfo = userServicePriceInfo;
    }
}
