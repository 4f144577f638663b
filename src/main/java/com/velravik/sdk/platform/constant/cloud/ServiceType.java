package com.velravik.sdk.platform.constant.cloud;

public enum ServiceType {
    CLOUD_RECORD(1), CLOUD_DRIVE(2);

    private final int num;

    ServiceType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

}
