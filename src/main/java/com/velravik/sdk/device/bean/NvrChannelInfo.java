package com.velravik.sdk.device.bean;

/**
 * The channels a recorder (NVR) has.
 */
public class NvrChannelInfo {
    public int channel_count;
    public int[] channels;
}
