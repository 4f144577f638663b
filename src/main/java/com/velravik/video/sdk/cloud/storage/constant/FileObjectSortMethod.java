package com.velravik.video.sdk.cloud.storage.constant;

/**
 * Order of a listing of cloud storage objects: the system's order (sorted by the SDK), or the newest
 * first (sorted by the server).
 */
public enum FileObjectSortMethod {
    SORT_BY_SYS(0),
    SORT_BY_TIME_DSCE(1);

    private int num;

    private FileObjectSortMethod(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
