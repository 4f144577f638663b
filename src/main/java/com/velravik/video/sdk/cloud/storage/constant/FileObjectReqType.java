package com.velravik.video.sdk.cloud.storage.constant;

/**
 * Which objects a listing of cloud storage asks for: all of them.
 */
public enum FileObjectReqType {
    ALL(0);

    private int num;

    private FileObjectReqType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
