/*
 * Pairs JOIN with 1 and REFUSE with 0; getType converts a code to a constant and getValue returns
 * the code.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum InvitationAction {
    JOIN(1), REFUSE(0);
    private int num;

    public static InvitationAction getType(int num) {
        if (JOIN.num == num) {
            return JOIN;
        } else if (REFUSE.num == num) {
            return REFUSE;
        }
        // Other codes return null.
        return null;
    }

    InvitationAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
