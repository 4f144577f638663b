/*
 * Maps THIS_GUY_IS_CREATER, CREATER_INVITE_TO_JOIN_FAMILY and USER_APPLY_TO_JOIN_FAMILY to 0, 1
 * and 2; getType converts a code to a constant and getValue goes back.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum JoinType {

    THIS_GUY_IS_CREATER(0),
    CREATER_INVITE_TO_JOIN_FAMILY(1),
    USER_APPLY_TO_JOIN_FAMILY(2);

    private int num;

    public static JoinType getType(int num) {
        if (THIS_GUY_IS_CREATER.num == num) {
            return THIS_GUY_IS_CREATER;
        } else if (CREATER_INVITE_TO_JOIN_FAMILY.num == num) {
            return CREATER_INVITE_TO_JOIN_FAMILY;
        } else if (USER_APPLY_TO_JOIN_FAMILY.num == num) {
            return USER_APPLY_TO_JOIN_FAMILY;
        }
        // Any code outside 0 to 2 falls through every check and returns null.
        return null;
    }

    JoinType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

}
