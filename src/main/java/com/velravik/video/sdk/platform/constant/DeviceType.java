/*
 * Maps device models to integer codes, contiguous from 0 to 9 plus two outliers, 100 and 60004,
 * and resolves a code back to its model.
 */
package com.velravik.video.sdk.platform.constant;

public enum DeviceType {
    ALL(0), IPC(1), DVR(2), NVR(3), DVR_1(4), NVR_1(5), DVR_2(6), NVR_2(7), DVR_IRREGULAR(8), NVR_IRREGULAR(9), NVR_DANA(100), DOOR_BELL(60004);

    private int num;

    private DeviceType(int num) {
        this.num = num;
    }

    /**
     * Checks every model except ALL in turn; the order of the checks is irrelevant because every
     * code is distinct.
     */
    public static DeviceType getDeviceType(int num) {
        if (num == IPC.num) {
            return IPC;
        } else if (num == DVR.num) {
            return DVR;
        } else if (num == NVR.num) {
            return NVR;
        } else if (num == DVR_1.num) {
            return DVR_1;
        } else if (num == NVR_1.num) {
            return NVR_1;
        } else if (num == DVR_2.num) {
            return DVR_2;
        } else if (num == NVR_2.num) {
            return NVR_2;
        } else if (num == NVR_DANA.num) {
            return NVR_DANA;
        } else if (num == DOOR_BELL.num) {
            return DOOR_BELL;
        } else if (num == DVR_IRREGULAR.num) {
            return DVR_IRREGULAR;
        } else if (num == NVR_IRREGULAR.num) {
            return NVR_IRREGULAR;
        }

        // ALL doubles as the fallback: code 0 and any unknown code such as 10 or 60005 both yield
        // ALL, so the result is never null.
        return ALL;
    }

    public int getNum() {
        return num;
    }
}
