/*
 * Result of a getDeviceCmd command carrying a list of DeviceCmdInfo entries. Tagging happens in
 * the id-only constructor, which the list constructor chains to, and getDeviceCmds returns
 * whatever list was passed, or null for an id-only instance.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;

import java.util.List;

public class GetDeviceCmdResult extends PlatformResult {

    private List<DeviceCmdInfo> deviceCmdList;

    public GetDeviceCmdResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceCmd;
    }

    public List<DeviceCmdInfo> getDeviceCmds() {
        return deviceCmdList;
    }

    public GetDeviceCmdResult(int requestId,List<DeviceCmdInfo> deviceCmdList) {
        this(requestId);
        this.deviceCmdList = deviceCmdList;
    }
}
