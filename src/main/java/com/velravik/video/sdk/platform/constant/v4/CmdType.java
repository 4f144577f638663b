/*
 * Maps CONTROL to 1 and REPORT to 2, with getType for code-to-constant lookup and getValue for the
 * reverse.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum CmdType {
    CONTROL(1),REPORT(2);

    private int num;
    

    public static CmdType getType(int num) {
        if (CONTROL.num == num) {
            return CONTROL;
        } else if (REPORT.num == num) {
            return REPORT;
        }
        // Returns null for any code but 1 or 2, including 0.
        return null;
    }

    CmdType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
