package com.velravik.video.comm.constant;

/**
 * What became of a doorbell call, as reported to and listed by the platform.
 */
public enum DoorbellAction {
    ANSWER(1), HANG_UP(2), NO_ANSWER(3);

    private final int num;

    DoorbellAction(int num) {
        this.num = num;
    }

    /** The action of that number, or null for a number the platform does not use. */
    public static DoorbellAction getDoorbellAction(int num) {
        for (DoorbellAction action : values()) {
            if (action.num == num) {
                return action;
            }
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
