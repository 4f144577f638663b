/*
 * Holds one sub-device under a central device: the central device id, its own id and name, and its
 * WorkState, each read and written through a plain getter and setter.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.WorkState;

public class CentralSubDeviceInfo {
    private String centerDeviceId;
    private String deviceId;
    private String deviceName;
    /**
     * Null until setWorkState is called; no default state is assigned.
     */
    private WorkState workState;

    public String getCenterDeviceId() {
        return centerDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public WorkState getWorkState() {
        return workState;
    }

    public void setCenterDeviceId(String centerDeviceId) {
        this.centerDeviceId = centerDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setWorkState(WorkState workState) {
        this.workState = workState;
    }
}
