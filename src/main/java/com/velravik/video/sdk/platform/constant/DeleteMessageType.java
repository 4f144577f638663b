/*
 * Selects how messages are removed when a conversation is deleted: code 0 clears a single one,
 * code 1 clears all.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * <p>Description:删除会话时删除消息方式 </p>
 */
public enum DeleteMessageType {
    CLEAR_SINGLE(0), CLEAR_ALL(1);

    int type;

    DeleteMessageType(int type) {
        this.type = type;
    }

    /**
     * Checks CLEAR_ALL before CLEAR_SINGLE; the two codes differ, so order does not matter, and
     * any other code, e.g. 2, returns null.
     */
    public static DeleteMessageType getDeleteMessageType(int type) {
        if (type == CLEAR_ALL.getType()) {
            return CLEAR_ALL;
        } else if (type == CLEAR_SINGLE.getType()) {
            return CLEAR_SINGLE;
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
