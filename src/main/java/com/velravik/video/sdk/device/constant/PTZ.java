/*
 * Pairs the pan and tilt commands stop, up, down, left and right with codes 100 to 104.
 */
package com.velravik.video.sdk.device.constant;

/** ptz协议 */
public enum PTZ {
    /** 停止 */
    STOP(100),
    /** 向上 */
    MOVE_UP(101),
    /** 向下 */
    MOVE_DOWN(102),
    /** 向左 */
    MOVE_LEFT(103),
    /** 向右 */
    MOVE_RIGHT(104);

    private int num;

    private PTZ(int num) {
        this.num = num;
    }

    public static PTZ getPTZ(int num) {
        if (STOP.num == num) {
            return STOP;
        } else if (MOVE_UP.num == num) {
            return MOVE_UP;
        } else if (MOVE_DOWN.num == num) {
            return MOVE_DOWN;
        } else if (MOVE_LEFT.num == num) {
            return MOVE_LEFT;
        } else if (MOVE_RIGHT.num == num) {
            return MOVE_RIGHT;
        }

        // Any code outside 100 to 104 yields null. The codes do not start at 0, so an ordinal
        // cannot stand in for getNum.
        return null;
    }

    public int getNum() {
        return num;
    }
}
