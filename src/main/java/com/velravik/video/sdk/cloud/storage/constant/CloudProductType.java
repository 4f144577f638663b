package com.velravik.video.sdk.cloud.storage.constant;

/**
 * Kind of device a cloud service is for.
 */
public enum CloudProductType {
    CAMERA(1),
    DOORBELL(2);

    private int num;

    private CloudProductType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
