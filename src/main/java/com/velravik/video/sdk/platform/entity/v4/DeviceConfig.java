/*
 * Pairs a device ID with its configuration held as a single string. It is a plain serializable
 * bean whose toString prints both values.
 */
package com.velravik.video.sdk.platform.entity.v4;

import java.io.Serializable;

/**
 * 设备配置表
 */
public class DeviceConfig implements Serializable {

    private static final long serialVersionUID = -9053954487823828581L;
    private String deviceConfig;   //设备配置信息
    private String deviceId;

    public String getDeviceConfig() {
        return deviceConfig;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceConfig(String deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // Prints the full configuration string, so long configurations produce long log lines.
        return "DeviceConfig [deviceId=" + deviceId + ", deviceConfig="
                + deviceConfig + "]";
    }
}
