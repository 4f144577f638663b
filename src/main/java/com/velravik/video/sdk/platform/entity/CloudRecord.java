/*
 * Describes one cloud recording of a device channel by device id, channel, start time, length and
 * CloudRecordType, with plain accessors and a one-line toString summary.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.CloudRecordType;

import java.io.Serializable;

public class CloudRecord implements Serializable {
    protected String deviceId;
    protected int channel;
    protected long startTime;
    protected long length;
    protected CloudRecordType type;

    public int getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getLength() {
        return length;
    }

    public long getStartTime() {
        return startTime;
    }

    public CloudRecordType getType() {
        return type;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(CloudRecordType type) {
        this.type = type;
    }

    /**
     * Builds a bracketed summary of all five fields in declaration order; startTime and length
     * print as raw longs, type prints through its own toString, and a null deviceId or type prints
     * as the text null.
     */
    @Override
    public String toString() {
        return "CloudRecord [deviceId=" + deviceId + ", channel=" + channel + ", startTime="
                + startTime + ", length=" + length + ", type=" + type + "]";
    }

}
