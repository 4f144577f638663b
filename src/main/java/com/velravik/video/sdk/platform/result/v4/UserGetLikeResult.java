/*
 * Holds the device id strings returned for a userGetLike request. The two-argument constructor
 * chains to the id-only one, which sets the request id and tag.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class UserGetLikeResult extends PlatformResult {

    private List<String> deviceIdList;

    public UserGetLikeResult(int requestId, List<String> deviceIdList) {
        this(requestId);
        this.deviceIdList = deviceIdList;
    }

    public UserGetLikeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.userGetLike;
    }

    public List<String> getDeviceIdList() {
        // Returns the stored list itself, or null when no list was supplied.
        return deviceIdList;
    }
}
