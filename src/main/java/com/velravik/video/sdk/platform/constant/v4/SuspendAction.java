/*
 * Maps UNSLEEP to 0 and SLEEP to 1; getType converts a code to a constant and getValue returns it.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum SuspendAction {

    UNSLEEP(0), SLEEP(1);

    private int num;

    public static SuspendAction getType(int num) {
        if (UNSLEEP.num == num) {
            return UNSLEEP;
        } else if (SLEEP.num == num) {
            return SLEEP;
        }
        // Other codes return null.
        return null;
    }


    SuspendAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
