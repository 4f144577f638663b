/*
 * Pairs a device with its list of cloud-record play entries so they travel as one value. The
 * device can be replaced later, but the list is set only through the constructor.
 */
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * @desc 封装Device和CloudRecordPlayInfo
 */

public class CloudRecordDevice {
    Device device;
    List<CloudRecordPlayInfo> cloudRecordPlayInfos;

    public CloudRecordDevice(Device device, List<CloudRecordPlayInfo> cloudRecordPlayInfos) {
        this.device = device;
        this.cloudRecordPlayInfos = cloudRecordPlayInfos;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show here.
     */
    public List<CloudRecordPlayInfo> getCloudRecordPlayInfos() {
        return cloudRecordPlayInfos;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
