package com.velravik.sdk.device.bean;

/**
 * One recording on a device's SD card.
 */
public class RecordInfo {
    public int ch_no;
    public long start_time;
    public int length;
}
