/*
 * Mutable holder that pairs a device id and channel number with a start time, a length, a
 * RecordType and a SaveSite value, through plain setters and getters that do no checks or
 * conversion.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.platform.constant.RecordType;
import com.velravik.video.sdk.cloud.storage.constant.SaveSite;

public class UserDeviceRecord {

    /**
     * Nothing links or validates these values. A new instance holds 0 and null until the setters
     * run, and each getter returns whatever was last set.
     */
    private long startTime;
    private String deviceId;
    private int channel;
    private long timeLen;
    /**
     * 枚举实现类
     * @see RecordType
     */
    private RecordType recordType;
    /**
     * 枚举实现类
     * @see SaveSite
     */
    private SaveSite saveSite;


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    public void setSaveSite(SaveSite saveSite) {
        this.saveSite = saveSite;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public long getTimeLen() {
        return timeLen;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    public SaveSite getSaveSite() {
        return saveSite;
    }
}
