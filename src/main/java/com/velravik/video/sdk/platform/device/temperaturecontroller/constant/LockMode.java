/*
 * Maps the two lock codes, 0 and 1, to enum constants; getMode returns the code and getLockMode
 * reverses it.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * <p>
 * 锁定模式
 */

public enum LockMode {
    UNLOCK(0), //解锁
    LOCK(1);  //上锁
    private int mode;

    LockMode(int code) {
        mode = code;
    }

    /**
     * 获取 {@link LockMode}
     */
    public static LockMode getLockMode(int code) {
        if (code == UNLOCK.mode) {
            return UNLOCK;
        } else if (code == LOCK.mode) {
            return LOCK;
        }
        // Any other code returns null.
        return null;
    }

    public int getMode() {
        return mode;
    }
}
