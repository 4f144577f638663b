package com.velravik.video.sdk.platform.constant;

/**
 * The app a feedback issue comes from.
 */
public enum FeedbackAppType {
    ANDROID(3);

    private final int num;

    FeedbackAppType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
