package com.velravik.video.sdk.cloud.storage.constant;

/**
 * Where a cloud service keeps its records, by the platform's number; no site is named yet, so
 * every number gives null.
 */
public enum SaveSite {
    ;

    private int num;

    private SaveSite(int num) {
        this.num = num;
    }

    public static SaveSite getType(int num) {
        for (SaveSite value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
