package com.velravik.sdk.platform.constant.cloud;

public enum CloudRecordStorageType {
    FILE_STORAGE(1), STREAM_STORAGE(2);

    private final int num;

    CloudRecordStorageType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

}
