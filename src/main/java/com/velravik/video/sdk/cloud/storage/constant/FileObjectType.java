package com.velravik.video.sdk.cloud.storage.constant;

/**
 * Kind of object in the personal cloud storage: a folder, a folder the system keeps, or a file the user uploaded.
 */
public enum FileObjectType {
    NORMAL_DIR(1),
    SPECIAL_DIR(2),
    USER_UPLOAD_FILE(3);

    private int num;

    private FileObjectType(int num) {
        this.num = num;
    }

    /**
     * An unknown number gives null.
     */
    public static FileObjectType getType(int num) {
        for (FileObjectType value : values()) {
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
