package com.velravik.sdk.platform.constant.cloud;

public enum SaveSite {
    ALIYUN(1), AMAZON(2);

    private final int num;

    SaveSite(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

}
