/*
 * SD file categories with the codes 0 to 3. getFileType maps a code back to its constant. Unlike
 * the level lookups, it throws IllegalArgumentException for an unknown code such as 4 instead of
 * returning null.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

/**
 * sd 存储类型
 */
public enum FileType {
    /**
     * 所有文件
     */
    ALL(0),
    /**
     * 普通录像
     */
    NORMAL_RECORD(1),
    /**
     * 碰撞保护录像
     */
    PROTECTED_RECORD(2),
    /**
     * 照片
     */
    PHOTO(3);

    public static FileType getFileType(int type) {
        if (ALL.type == type) return ALL;
        else if (NORMAL_RECORD.type == type) return NORMAL_RECORD;
        else if (PROTECTED_RECORD.type == type) return PROTECTED_RECORD;
        else if (PHOTO.type == type) return PHOTO;
        else throw new IllegalArgumentException("not support type value");
    }

    /**
     * This field is package-private, so code in this package can read it directly; getTypeValue is
     * the public accessor.
     */
    int type;

    FileType(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return type;
    }
}
