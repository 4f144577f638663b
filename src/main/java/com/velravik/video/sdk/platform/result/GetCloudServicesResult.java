/*
 * Result of listing cloud services, tagged with the getCloudServices command and holding the
 * returned list.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CloudService;

import java.util.List;

public class GetCloudServicesResult extends PlatformResult {
    private List<CloudService> list;

    public GetCloudServicesResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServices;
    }

    /**
     * Returns null, not an empty list, when built from the request id alone.
     */
    public List<CloudService> getCloudServices() {
        return list;
    }

    public GetCloudServicesResult(int requestId, List<CloudService> list) {
        this(requestId);
        this.list = list;
    }
}
