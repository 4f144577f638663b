/*
 * Query directions with the codes 1 for forward and 2 for backward. getQueryType throws
 * IllegalArgumentException for any other code, so an unknown value fails on lookup instead of
 * giving null.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

/**
 * sd 查询类型
 */

public enum QueryType {
    /**
     * 正向查询
     */
    FORWARD(1),
    /**
     * 反向查询
     */
    BACKWARD(2),;

    private int type;

    QueryType(int type) {
        this.type = type;
    }

    public static QueryType getQueryType(int type) {
        if (FORWARD.type == type) return FORWARD;
        else if (BACKWARD.type == type) return BACKWARD;
        else throw new IllegalArgumentException("not support type value");
    }

    public int getTypeValue() {
        return type;
    }

}
