/*
 * Maps add-confirmation choices to codes 1 and 2 and back.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 代表设备添加确认行为
 */
public enum ConfirmAction {
    ADD(1), REFUSE(2);

    private int action;

    ConfirmAction(int action) {
        this.action = action;
    }

    public static ConfirmAction getConfirmAction(int action) {
        if (action == ADD.action) {
            return ADD;
        } else if (action == REFUSE.action) {

        }
        // Any code other than 1, both 2 and unknown values such as 0, resolves to REFUSE, so the
        // result is never null.
        return REFUSE;
    }

    public int getNum() {
        return action;
    }
}
