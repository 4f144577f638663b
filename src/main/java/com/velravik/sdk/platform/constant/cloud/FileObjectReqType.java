package com.velravik.sdk.platform.constant.cloud;

public enum FileObjectReqType {
    ALL(0), DIR(1), FILE(2);

    private final int num;

    FileObjectReqType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

}
