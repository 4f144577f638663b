package com.velravik.video.constant;

/**
 * What a player shows of a device: its live video or a recording played from its SD card.
 */
public enum Category {
    LIVE_VIDEO,
    SDCARD_VIDEO
}
