package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * A device and the SD card recordings of it to play.
 */
public class SdRecordDevice {
    private final Device mDevice;
    private final List<SdRecord> mSdRecords;

    public SdRecordDevice(Device device, List<SdRecord> sdRecords) {
        mDevice = device;
        mSdRecords = sdRecords;
    }

    public Device getDevice() {
        return mDevice;
    }

    public List<SdRecord> getSdRecords() {
        return mSdRecords;
    }
}
