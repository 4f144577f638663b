package com.velravik.video.sdk.constant;

/**
 * How many channels a player shows at once: one, or four in quarters.
 */
public enum ChannelMode {
    SINGLE, FOUR_SPLIT
}
