/*
 * Maps the integer status code of a device command reply to SUCCESS (0) or FAIL (1), and back
 * through getValue.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

/**
 * 命令执行结果
 */
public enum CmdResult {
    SUCCESS(0),//成功
    FAIL(1);

    private int value;

    CmdResult(int value) {
        this.value = value;
    }

    /**
     * Any code other than 0 or 1 returns null, so callers must null-check; for example, 2 yields
     * null.
     */
    public static CmdResult getCmdResult(int value) {
        if (value == SUCCESS.value) {
            return SUCCESS;
        } else if (value == FAIL.value) {
            return FAIL;
        } else {
            return null;
        }
    }

    public int getValue() {
        return value;
    }
}
