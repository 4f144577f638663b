package com.velravik.video.sdk.cloud.storage.constant;

/**
 * Kind of object in the personal cloud storage: a file the user uploaded, a folder, or a folder the system
 * keeps; numbered as the cloud module's file table numbers them (DBService.castFileType).
 */
public enum FileObjectType {
    USER_UPLOAD_FILE(0),
    NORMAL_DIR(1),
    SPECIAL_DIR(2);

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
