/*
 * Holds a single constant, TEST, whose cmd is "11".
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  DeviceSupportCmd {
    TEST("11");

    private String cmd;

    DeviceSupportCmd(String cmd) {
        this.cmd = cmd;
    }

    public static DeviceSupportCmd getDeviceSupportCmd(String cmd) {

        // The argument is never read, so every input, null included, yields TEST.
        return TEST;
    }

    public String getCmd() {
        return cmd;
    }
}
