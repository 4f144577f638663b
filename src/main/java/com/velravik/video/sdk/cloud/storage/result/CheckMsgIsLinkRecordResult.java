/*
 * Holds per-key boolean answers for PlatformCmd.checkMsgIsLinkRecord together with the request id;
 * the map constructor chains to the id-only one, which sets the command.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.Map;

public class CheckMsgIsLinkRecordResult extends PlatformResult {
    private Map<String,Boolean> isLinkRecordMap;

    /**
     * Null when the id-only constructor was used.
     */
    public Map<String,Boolean> getIsLinkRecordMap() {
        return isLinkRecordMap;
    }

    public CheckMsgIsLinkRecordResult(int requestId) {
        this.requestId = requestId;
        reqCmd= PlatformCmd.checkMsgIsLinkRecord;
    }

    public CheckMsgIsLinkRecordResult(int requestId,Map<String,Boolean> isLinkRecordMap) {
        this(requestId);
        this.isLinkRecordMap = isLinkRecordMap;
    }
}
