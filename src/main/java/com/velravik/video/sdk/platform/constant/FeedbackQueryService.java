/*
 * Maps the three feedback query services to codes 1 to 3 and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum FeedbackQueryService {
    CLIENT(1), THIRD_PARTY(2), VELRAVIK(3);

    private int num;

    private FeedbackQueryService(int num) {
        this.num = num;
    }

    /**
     * Declared per instance, so any constant can perform the lookup, e.g.
     * CLIENT.getFeedbackQueryService(3) yields the third constant; other codes give null.
     */
    public FeedbackQueryService getFeedbackQueryService(int num) {
        if (num == CLIENT.num) {
            return CLIENT;
        } else if (num == THIRD_PARTY.num) {
            return THIRD_PARTY;
        } else if (num == VELRAVIK.num) {
            return VELRAVIK;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
