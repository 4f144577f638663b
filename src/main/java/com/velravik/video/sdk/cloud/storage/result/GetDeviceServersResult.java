/*
 * Result of asking for device servers, tagged with the getDeviceServers command. The second
 * constructor first runs the first one to set the id and command, then adds the error code.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class GetDeviceServersResult extends PlatformResult {

    public GetDeviceServersResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceServers;
    }

    public GetDeviceServersResult(int requestId, int errorCode) {
        this(requestId);
        this.errorCode = errorCode;
    }
}
