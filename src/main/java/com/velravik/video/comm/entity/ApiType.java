package com.velravik.video.comm.entity;

/**
 * The API set an app uses; its number ends every session key.
 */
public enum ApiType {
    VIDEO(1);

    private final int num;

    ApiType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
