package com.velravik.sdk.platform.constant.cloud;

public enum ServiceRecordType {
    EVENT(1), CONTINUOUS(2);

    private final int num;

    ServiceRecordType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

}
