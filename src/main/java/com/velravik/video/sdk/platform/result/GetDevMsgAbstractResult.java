/*
 * Result of fetching device message summaries, tagged with the getDevMsgAbstract command and
 * holding them in a map keyed by device id.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceMsgAbstractInfo;

import java.util.Map;

/**
 * 消息摘要返回信息
 */
public class GetDevMsgAbstractResult extends PlatformResult {
    private Map<String, DeviceMsgAbstractInfo> map;

    public GetDevMsgAbstractResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDevMsgAbstract;
    }


    /**
     * 设备的消息摘要，以设备id为键
     *
     * @return
     */
    public Map<String, DeviceMsgAbstractInfo> getDevMsgAbstractMap() {
        return map;
    }

    /**
     * Duplicates the one-argument constructor's setup rather than chaining to it; the map is
     * stored as given, without copying.
     */
    public GetDevMsgAbstractResult(int requestId, Map<String, DeviceMsgAbstractInfo> map) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDevMsgAbstract;
        this.map = map;
    }
}
