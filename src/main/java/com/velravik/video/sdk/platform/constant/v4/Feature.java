/*
 * Ties three constants to hex int codes; getFeature compares an int against each code and getNum
 * returns a constant's code.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum Feature {
    CENTRE_CONTROL(0x2003), SUPPORT_PORTRAIT(0x1027),
    SUPPORT_SUSPEND(0x2005);
    private int num;

    Feature(int num) {
        this.num = num;
    }

    /**
     * The raw int is compared directly, so 0x2005 gives SUPPORT_SUSPEND; unmatched values give
     * null.
     */
    public static Feature getFeature(int num) {
        if (num == CENTRE_CONTROL.num) {
            return CENTRE_CONTROL;
        } else if (num == SUPPORT_PORTRAIT.num) {
            return SUPPORT_PORTRAIT;
        } else if (num == SUPPORT_SUSPEND.num) {
            return SUPPORT_SUSPEND;
        }

        return null;
    }

    public int getNum() {
        return num;
    }
}
