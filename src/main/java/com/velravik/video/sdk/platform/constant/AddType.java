/*
 * Maps device-add states to integer codes 0, 1 and 2 and back; getAddType returns null for any
 * other code, so callers must handle a null result.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 代表设备添加类型
 */
public enum AddType {
    NO_ADDED(0), ADDED_BY_ME(1), ADDED_BY_OTHER(2);

    private int num;

    private AddType(int num) {
        this.num = num;
    }

    public static AddType getAddType(int num) {
        if (num == NO_ADDED.num) {
            return NO_ADDED;
        } else if (num == ADDED_BY_ME.num) {
            return ADDED_BY_ME;
        } else if (num == ADDED_BY_OTHER.num) {
            return ADDED_BY_OTHER;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
