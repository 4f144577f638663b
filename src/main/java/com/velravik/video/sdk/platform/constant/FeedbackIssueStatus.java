/*
 * Maps the eight feedback issue stages to codes 1 to 8 and back.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 反馈状态
 */
public enum FeedbackIssueStatus {
    CREATED(1), ACCEPTED(2), UNFEEDBACKED(3), FEEDBACKED(4), UNCONFIRMED(5), CONFIRMED(6), EVALUATE(7), EVALUATED(8);

    private int num;

    private FeedbackIssueStatus(int num) {
        this.num = num;
    }

    /**
     * This lookup is an instance method, so it is called on an existing constant, e.g.
     * CREATED.getFeedbackIssueStatus(4) returns FEEDBACKED; the receiver does not affect the
     * result, and codes outside 1 to 8 return null.
     */
    public FeedbackIssueStatus getFeedbackIssueStatus(int num) {
        if (num == CREATED.num) {
            return CREATED;
        } else if (num == ACCEPTED.num) {
            return ACCEPTED;
        } else if (num == UNFEEDBACKED.num) {
            return UNFEEDBACKED;
        } else if (num == FEEDBACKED.num) {
            return FEEDBACKED;
        } else if (num == UNCONFIRMED.num) {
            return UNCONFIRMED;
        } else if (num == CONFIRMED.num) {
            return CONFIRMED;
        } else if (num == EVALUATE.num) {
            return EVALUATE;
        } else if (num == EVALUATED.num) {
            return EVALUATED;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
