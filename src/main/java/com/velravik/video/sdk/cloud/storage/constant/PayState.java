package com.velravik.video.sdk.cloud.storage.constant;

/**
 * State of the payment of a cloud service order.
 */
public enum PayState {
    SUCCESS(1);

    private int num;

    private PayState(int num) {
        this.num = num;
    }

    /**
     * An unknown number gives null.
     */
    public static PayState getType(int num) {
        for (PayState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
