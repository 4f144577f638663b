/*
 * Maps motion detection off and on to codes 0 and 1.
 */
package com.velravik.video.sdk.device.constant;

/** 移动侦测状态 */
public enum MotionDetectSwitch {
    /** 关闭移动侦测 */
    CLOSE(0),
    /** 打开移动侦测 */
    OPEN(1);

    private int state;

    private MotionDetectSwitch(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static MotionDetectSwitch getMotionDetectSwitch(int state) {
        if (CLOSE.state == state) {
            return CLOSE;
        } 
		if (OPEN.state == state) {
            return OPEN;
        } 
		
        // Unlike most lookups here, an unknown state such as 2 throws IllegalArgumentException
        // instead of returning null, so callers passing raw device values must be ready to catch
        // it.
        throw new IllegalArgumentException("MotionDetectSwitch: UnSupport argument");
    }
}
