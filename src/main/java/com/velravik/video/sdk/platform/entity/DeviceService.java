/*
 * Serializable bean describing one service on a device: an expiry time, a free-form argument
 * string, and a state and type taken from their enums. Values go in through setters and come out
 * unchanged through getters, with no checks between them.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;

import java.io.Serializable;

public class DeviceService implements Serializable {
    protected String deviceId;
    /**
     * Raw long, 0 until set; nothing in the class compares it with the current time or ties it to
     * serviceState.
     */
    protected long expireTime;
    protected String serviceArg;
    protected DeviceServiceState serviceState;
    protected DeviceServiceType serviceType;

    /**
     * Leaves every reference null and expireTime 0.
     */
    public DeviceService() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getServiceArg() {
        return serviceArg;
    }

    public DeviceServiceState getServiceState() {
        return serviceState;
    }

    public DeviceServiceType getServiceType() {
        return serviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setServiceArg(String serviceArg) {
        this.serviceArg = serviceArg;
    }

    public void setServiceState(DeviceServiceState serviceState) {
        this.serviceState = serviceState;
    }

    public void setServiceType(DeviceServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
