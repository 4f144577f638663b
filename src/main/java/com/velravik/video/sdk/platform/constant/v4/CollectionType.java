/*
 * Maps NOT_COLLECT to 0 and COLLECT to 1; unlike most of the neighbouring enums, its lookup is
 * getCollectionType and its accessor is getNum.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum CollectionType {
    NOT_COLLECT(0), COLLECT(1);

    private int num;

    /**
     * 是否被关注标识 1 已关注  0 未关注
     *
     * @param num 1 已关注  0 未关注
     */
    CollectionType(int num) {
        this.num = num;
    }

    public static CollectionType getCollectionType(int num) {
        if (NOT_COLLECT.num == num) {
            return NOT_COLLECT;
        } else if (COLLECT.num == num) {
            return COLLECT;
        }
        // Any code besides 0 or 1 returns null.
        return null;
    }

    public int getNum() {
        return num;
    }

}
