/*
 * Result of the userOrderCloudAdd platform command. It is tagged with its request id and carries
 * the UserOrderCloudAdd payload once set.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudAdd;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class UserOrderCloudAddResult extends PlatformResult {
    private UserOrderCloudAdd userOrderCloudAdd;

    /**
     * Sets the inherited requestId and reqCmd. The payload stays null until the setter or the
     * two-argument constructor supplies it.
     */
    public UserOrderCloudAddResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.userOrderCloudAdd;
    }

    public UserOrderCloudAdd getUserOrderCloudAdd() {
        return userOrderCloudAdd;
    }

    public void setUserOrderCloudAdd(UserOrderCloudAdd userOrderCloudAdd) {
        this.userOrderCloudAdd = userOrderCloudAdd;
    }

    public UserOrderCloudAddResult(int requestId, UserOrderCloudAdd userOrderCloudAdd) {
        // Reuses the one-argument constructor so the command tag is set in one place.
        this(requestId);
        this.userOrderCloudAdd = userOrderCloudAdd;
    }
}
