package com.velravik.sdk.device.bean;

/**
 * A media frame as it came from the device, with the count of packets lost before it.
 */
public class MediaDataPacket {
    public AvData data;
    public int pktLoss;
}
