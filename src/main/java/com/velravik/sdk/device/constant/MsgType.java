package com.velravik.sdk.device.constant;

/**
 * What a media packet from a device carries.
 */
public enum MsgType {
    LIVE_VIDEO, LIVE_AUDIO, RECORD_VIDEO, RECORD_AUDIO, TALK_AUDIO
}
