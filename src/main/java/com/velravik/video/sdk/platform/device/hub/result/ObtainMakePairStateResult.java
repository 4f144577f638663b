/*
 * Result object for the pairing state query, holding the request id, the obtainMakePairState
 * command tag and the decoded state.
 */
package com.velravik.video.sdk.platform.device.hub.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.hub.constant.MakePairState;

/**
 * <p>
 * <b>Package</b> com.velravik.video.sdk.platform.device.hub.result
 * <p>
 * <b>Description</b>获取配对状态结果
 */
public class ObtainMakePairStateResult extends PlatformResult {
    /**
     * Null when the result came from a failure, from empty report data, or from a reported value
     * that MakePairState does not recognise.
     */
    private MakePairState mState;

    public MakePairState getMakePairState() {
        return mState;
    }

    public ObtainMakePairStateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainMakePairState;
    }

    /**
     * Sets requestId and reqCmd through the one-argument constructor first.
     */
    public ObtainMakePairStateResult(int requestId, MakePairState state) {
        this(requestId);
        mState = state;
    }
}
