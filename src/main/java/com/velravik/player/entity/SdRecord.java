package com.velravik.player.entity;

/**
 * A recording on a device's SD card: its channel and start (seconds).
 */
public class SdRecord {
    private final int mChannelNum;
    private final long mStartTime;

    public SdRecord(int channelNum, long startTime) {
        mChannelNum = channelNum;
        mStartTime = startTime;
    }

    public int getChannelNum() {
        return mChannelNum;
    }

    public long getStartTime() {
        return mStartTime;
    }
}
