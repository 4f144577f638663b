/*
 * Maps CANCEL to 0 and COLLECT to 1; getType resolves a code and getValue returns a constant's
 * code.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum CollectAction {
    CANCEL(0), COLLECT(1);

    private int num;

    public static CollectAction getType(int num) {
        if (CANCEL.num == num) {
            return CANCEL;
        } else if (COLLECT.num == num) {
            return COLLECT;
        }
        // Codes other than 0 or 1 yield null.
        return null;
    }

    /**
     * 操作类型 0 取消收藏 1 确认收藏
     * @param num
     */
    CollectAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

}
