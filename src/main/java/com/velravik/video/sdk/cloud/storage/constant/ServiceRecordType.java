package com.velravik.video.sdk.cloud.storage.constant;

/**
 * How a cloud service records: not at all, always, on alerts, or on doorbell presses.
 */
public enum ServiceRecordType {
    STATELESS(0),
    ALWAYS_RECORD(1),
    ALERT_RECORD(2),
    DOORBELL_RECORD(3);

    private int num;

    private ServiceRecordType(int num) {
        this.num = num;
    }

    /**
     * An unknown number gives null.
     */
    public static ServiceRecordType getType(int num) {
        for (ServiceRecordType value : values()) {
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
