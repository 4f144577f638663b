/*
 * Records whether a device is collected, code 1, or not, code 0; getCollectionType returns null
 * for any other code, e.g. 2.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 代表设备收藏类型
 */
public enum CollectionType {
    NOT_COLLECT(0), COLLECT(1);

    private int num;

    private CollectionType(int num) {
        this.num = num;
    }

    public static CollectionType getCollectionType(int num) {
        if (NOT_COLLECT.num == num) {
            return NOT_COLLECT;
        } else if (COLLECT.num == num) {
            return COLLECT;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
