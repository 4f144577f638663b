package com.velravik.sdk.platform.constant.cloud;

public enum FileObjectSortMethod {
    BY_NAME(1), BY_TIME(2), BY_SIZE(3);

    private final int num;

    FileObjectSortMethod(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

}
