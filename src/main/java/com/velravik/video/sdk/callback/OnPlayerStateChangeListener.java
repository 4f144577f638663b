package com.velravik.video.sdk.callback;

/**
 * Hears how a player's video goes: playing, its size, or no frame in time.
 */
public interface OnPlayerStateChangeListener {
    void onVideoPlaying(int channel);

    void onVideoSizeChange(int channel, int width, int height);

    void onVideoTimout();
}
