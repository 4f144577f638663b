package com.velravik.player.content;

/**
 * What a player's source holds: devices, channels of one recorder, cloud recordings, SD card
 * recordings, a channel matrix, or local files.
 */
public enum DataType {
    Device, Channel, Cloud, Sd, MultiChannel, Local
}
