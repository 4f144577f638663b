package com.velravik.player.entity;

/**
 * One channel of a recorder.
 */
public class Channel {
    private final int mChannel;

    public Channel(int channel) {
        mChannel = channel;
    }

    public int getChannel() {
        return mChannel;
    }
}
