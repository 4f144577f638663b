/*
 * Serializable pair of a device id and its WorkState, set and read through plain accessors. The
 * no-argument constructor leaves both null until the setters run.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.WorkState;

import java.io.Serializable;

/**
 * 设备接入状态信息
 *  
 */
public class DeviceWorkState implements Serializable {

    protected String deviceId;
    protected WorkState workState;

    public DeviceWorkState() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public WorkState getWorkState() {
        return workState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setWorkState(WorkState workState) {
        this.workState = workState;
    }
}
