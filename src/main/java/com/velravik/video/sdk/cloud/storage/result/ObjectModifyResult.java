/*
 * Holds a map from string keys to ModifyState for PlatformCmd.objectModify; the id-only
 * constructor passes a null map to the two-argument one, which alone sets the request id and
 * command.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.constant.ModifyState;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.Map;

/**
 * Description:云 objectModify 的 接口
 */
public class ObjectModifyResult extends PlatformResult {
    private Map<String,ModifyState> resultMap;

    /**
     * Null for instances built from the request id alone.
     */
    public Map<String,ModifyState> getModifyStateMap() {
        return resultMap;
    }

    public ObjectModifyResult(int requestId) {
        this(requestId,null);
    }
    public ObjectModifyResult(int requestId,Map<String,ModifyState> resultMap) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.objectModify;
        this.resultMap=resultMap;
    }
}
