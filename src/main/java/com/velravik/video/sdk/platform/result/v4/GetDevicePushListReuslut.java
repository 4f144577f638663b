/*
 * Reply to a getDevicePushList command holding PushMsg entries keyed by string. The map
 * constructor chains to the id-only one, which sets the command tag, and getPushMsgInfoMap returns
 * the stored map, or null for an id-only instance.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.Map;

public class GetDevicePushListReuslut extends PlatformResult {

    private Map<String, PushMsg> pushMsgInfoMap;

    public GetDevicePushListReuslut(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDevicePushList;
    }

    public Map<String, PushMsg> getPushMsgInfoMap() {
        return pushMsgInfoMap;
    }

    public GetDevicePushListReuslut(int requestId, Map<String, PushMsg> pushMsgInfoMap) {
        this(requestId);
        this.pushMsgInfoMap = pushMsgInfoMap;
    }

}
