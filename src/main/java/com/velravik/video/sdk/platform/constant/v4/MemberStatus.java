/*
 * Maps three constants to codes 1, 2 and 3; getType resolves a code and getValue returns it.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum MemberStatus {

    HAS_ADDED_THIS_FAMILY(1), WAIT_FOR_INVITEE_CONFIRM(2), WAIT_FOR_CREATER_AGREE(3);

    private int num;

    public static MemberStatus getType(int num) {
        if (HAS_ADDED_THIS_FAMILY.num == num) {
            return HAS_ADDED_THIS_FAMILY;
        } else if (WAIT_FOR_INVITEE_CONFIRM.num == num) {
            return WAIT_FOR_INVITEE_CONFIRM;
        } else if (WAIT_FOR_CREATER_AGREE.num == num) {
            return WAIT_FOR_CREATER_AGREE;
        }
        // No constant uses 0, so getType(0) returns null, as does any code above 3 or below 1.
        return null;
    }

    MemberStatus(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

}
