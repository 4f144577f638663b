package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * A recorder and the matrix of its channels to play in one picture.
 */
public class MultiChannelDevice {
    private final Device mDevice;
    private final int[][] mMatrix;

    public MultiChannelDevice(Device device, int[][] matrix) {
        mDevice = device;
        mMatrix = matrix;
    }

    public Device getDevice() {
        return mDevice;
    }

    public int[][] getMatrix() {
        return mMatrix;
    }
}
