package com.velravik.video.sdk.cloudplayer.listener;

/**
 * Hears the time stamp of each video frame the cloud player shows.
 */
public interface OnCloudRecordPlayedTimeCallback {
    void onCloudRecordPlayedTime(long timeStamp);
}
