package com.velravik.video.sdk.cloud.storage.constant;

/**
 * Order of a listing of cloud storage objects: the system's order.
 */
public enum FileObjectSortMethod {
    SORT_BY_SYS(0);

    private int num;

    private FileObjectSortMethod(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
