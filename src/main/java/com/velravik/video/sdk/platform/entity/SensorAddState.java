/*
 * Serializable outcome of adding a sensor: the center device and sensor ids, a SensorIdLegitimacy
 * result, an AddType and an owner name. All are held as plain fields behind accessors.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.SensorIdLegitimacy;

import java.io.Serializable;

/**
 * 添加传感器之后的状态
 */

public class SensorAddState implements Serializable {
    /**
     * Kept separate from deviceId; both are plain Strings, and nothing here links them or checks
     * one against the other.
     */
    private String centerDeviceId;
    private String deviceId;
    /**
     * Read through getSensorIdLegitimacy and written through seteSensorIdLegitimacy; no accessor
     * is named after the field itself.
     */
    private SensorIdLegitimacy state;
    private AddType addType;
    private String ownerName;

    public AddType getAddType() {
        return addType;
    }

    public String getCenterDeviceId() {
        return centerDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public SensorIdLegitimacy getSensorIdLegitimacy() {
        return state;
    }

    public void setAddType(AddType addType) {
        this.addType = addType;
    }

    public void setCenterDeviceId(String centerDeviceId) {
        this.centerDeviceId = centerDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void seteSensorIdLegitimacy(SensorIdLegitimacy state) {
        this.state = state;
    }
}
