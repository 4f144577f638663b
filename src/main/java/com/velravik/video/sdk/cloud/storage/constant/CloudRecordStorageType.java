package com.velravik.video.sdk.cloud.storage.constant;

/**
 * How a device stores its cloud records: as a stream of small objects, or as files that end in a
 * 2 KiB tail describing them.
 */
public enum CloudRecordStorageType {
    STREAM_STORAGE(0),
    FILE_STORAGE(1);

    private int type;

    private CloudRecordStorageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
