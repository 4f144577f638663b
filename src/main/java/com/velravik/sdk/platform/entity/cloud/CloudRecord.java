/*
 * Holds one cloud recording's device id, channel, start time and length. The constructor sets all
 * four, and no setter changes them afterwards.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * One recording a device keeps in the cloud.
 */
public class CloudRecord {
    private String mDeviceId;
    private int mChannel;
    private long mStartTime;
    /**
     * Duration in milliseconds. Start plus length gives the end, so 1000 + 30000 = 31000.
     */
    private long mLength;

    public CloudRecord(String deviceId, int channel, long startTime, long length) {
        mDeviceId = deviceId;
        mChannel = channel;
        mStartTime = startTime;
        mLength = length;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public int getChannel() {
        return mChannel;
    }

    /**
     * Milliseconds since 1970.
     */
    public long getStartTime() {
        return mStartTime;
    }

    /**
     * Milliseconds.
     */
    public long getLength() {
        return mLength;
    }
}
