package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * A recorder and the channels of it to play.
 */
public class ChannelDevice {
    private final Device mDevice;
    private final List<Channel> mChannels;

    public ChannelDevice(Device device, List<Channel> channels) {
        mDevice = device;
        mChannels = channels;
    }

    public Device getDevice() {
        return mDevice;
    }

    public List<Channel> getChannels() {
        return mChannels;
    }

    /**
     * Adds a Channel for each channel number to the list, and returns the list.
     */
    public static List<Channel> makeChannelList(List<Channel> list, int[] channels) {
        for (int channel : channels) {
            list.add(new Channel(channel));
        }
        return list;
    }
}
