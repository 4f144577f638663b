/*
 * Carries a time in seconds answered for an obtainTimeFunction request, with the request id and
 * command in the inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 得到时间功能命令的执行结果
 */
public class ObtainTimeFunctionResult extends PlatformResult {

    /**
     * 当前时间，单位是:秒
     */
    private Integer mCureentSecond = null;

    public Integer getCurrentSecond() {
        return mCureentSecond;
    }

    public ObtainTimeFunctionResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainTimeFunction;
    }

    /**
     * The int is boxed into the Integer field, so a null value only means this constructor was not
     * used.
     */
    public ObtainTimeFunctionResult(int requestId, int second) {
        this(requestId);

        mCureentSecond = second;
    }

}
