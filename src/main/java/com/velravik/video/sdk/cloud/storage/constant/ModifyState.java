package com.velravik.video.sdk.cloud.storage.constant;

/**
 * Outcome of changing one cloud storage object.
 */
public enum ModifyState {
    MODIFY_SUCCESS(0);

    private int num;

    private ModifyState(int num) {
        this.num = num;
    }

    /**
     * An unknown number gives null.
     */
    public static ModifyState getModifyState(int num) {
        for (ModifyState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
