/*
 * Wraps the valve state answered for an obtainValveState request, converting the raw int from the
 * reply to a ValveState and storing it with the request id and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ValveState;

/**
 * 得到阀门状态命令的执行结果
 * 
 * @see {@link PlatformCmd#obtainValveState}
 * 
 */
public class ObtainValveStateResult extends PlatformResult {
    /**
     * 当前阀门状态
     */
    private ValveState mCurrentValveState = null;

    /**
     * Null for a result built from the request id alone.
     */
    public ValveState getCurrentValveState() {
        return mCurrentValveState;
    }

    public ObtainValveStateResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainValveState;
    }

    /**
     * Request fields are set by chaining before the conversion.
     */
    public ObtainValveStateResult(int requestId, int valveStateValue) {
        this(requestId);

        mCurrentValveState = ValveState.getValveState(valveStateValue);
    }

}
