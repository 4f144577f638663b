/*
 * Returns CloudStateInfo entries for PlatformCmd.getCloudState tied to a request id; the list
 * constructor chains to the id-only one, so the command is set before the list is stored.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.CloudStateInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetCloudStateResult extends PlatformResult {
    private List<CloudStateInfo> deviceStateInfos;

    /**
     * Null unless the list constructor was used.
     */
    public List<CloudStateInfo> getCloudStates()  {
        return deviceStateInfos;
    }
    public GetCloudStateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudState;
    }
    public GetCloudStateResult(int requestId, List<CloudStateInfo> deviceStateInfos) {
        this(requestId);
        this.deviceStateInfos = deviceStateInfos;
    }
}
