/*
 * Wraps the reply to a free-form command: the decoded status plus the raw byte arrays the device
 * returned. The byte content is not parsed here and is left to callers to interpret.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

import java.util.List;

public class CustomCmdResult extends PlatformResult {


    /**
     * 自定义命令执行结果
     */
    private CmdResult mCmdResult = null;

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    /**
     * 设备端返回的自定义内容
     */
    private List<byte[]> mByteArrayList = null;

    public CustomCmdResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.customCmd;
    }

    /**
     * 获取自定义命令时，设备端返回的内容
     *
     * @return 设备返回的内容
     */
    public List<byte[]> getCurrentByteList() {
        // Returns the stored list itself, not a copy, so changes made through it show in this
        // result.
        return mByteArrayList;
    }

    /**
     * The list passed in is kept by reference; null is accepted, and getCurrentByteList then
     * returns null.
     */
    public CustomCmdResult(int requestId, int resultValue, List<byte[]> mByteArrayList) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(resultValue);
        this.mByteArrayList = mByteArrayList;
    }
}
