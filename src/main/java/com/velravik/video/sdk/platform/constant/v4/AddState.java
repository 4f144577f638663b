/*
 * Converts between the int codes 0, 1 and 2 and AddState constants: getType reads a code and
 * getValue writes it back.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum AddState {
    NO_ADDED(0),
    ADDED_BY_ME(1),
    ADDED_BY_OTHER(2);

    private int num;

    public static AddState getType(int num) {
        if (NO_ADDED.num == num) {
            return NO_ADDED;
        } else if (ADDED_BY_ME.num == num) {
            return ADDED_BY_ME;
        } else if (ADDED_BY_OTHER.num == num) {
            return ADDED_BY_OTHER;
        }
        // Codes outside 0 to 2 fall through to null.
        return null;
    }

    AddState(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
