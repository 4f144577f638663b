package com.velravik.video.sdk.cloudplayer.listener;

/**
 * Hears when a cloud record has been played to its end, or could not be played.
 */
public interface OnCloudRecordPlaybackStateListener {
    void onPlaybackEnd();

    void onPlaybackError();
}
