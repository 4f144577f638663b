package com.velravik.video.comm.entity;

/**
 * The kind of app that signs in; its number goes to the platform as app_type.
 */
public enum AppType {
    ANDROID(3);

    private final int num;

    AppType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
