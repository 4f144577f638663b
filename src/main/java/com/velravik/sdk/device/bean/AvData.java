package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DataCode;

/**
 * One audio or video frame: its bytes, codec, time stamp (milliseconds) and whether it is a key
 * frame (1).
 */
public class AvData {
    private final byte[] data;
    private final DataCode data_code;
    private final long time_stamp;
    private final int key_frame;

    public AvData(byte[] data, DataCode dataCode, long timeStamp, int keyFrame) {
        this.data = data;
        this.data_code = dataCode;
        this.time_stamp = timeStamp;
        this.key_frame = keyFrame;
    }

    public byte[] getData() {
        return data;
    }

    public DataCode getData_code() {
        return data_code;
    }

    public int getSize() {
        return data.length;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public int getKey_frame() {
        return key_frame;
    }
}
