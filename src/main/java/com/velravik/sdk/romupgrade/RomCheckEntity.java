/*
 * Serializable record of one device's ROM check outcome, filled in by RomCheckResult and kept in
 * the device cache. It pairs the device's own ROM data with the same data for its wifi module.
 */
package com.velravik.sdk.romupgrade;

import java.io.Serializable;

public class RomCheckEntity implements Serializable{
    private static final long serialVersionUID = 0;

    public String deviceId;

    /**
     * Set by RomStatus.getStatus from the numeric rom_status in the response.
     */
    public RomStatus deviceRomStatus;
    // 最新
    public String deviceRomNewVer;
    // 当前
    public String deviceRomCurVer;
    /**
     * Copied unchanged from create_time in the response.
     */
    public long deviceRomTime;
    public String deviceRomChangeLog;
    // 下载地址
    public String downUrl;
    // MD5校验
    public String romMd5;

    /**
     * Wifi module id, taken from wifi_device_id; the wifi fields below have no download URL or MD5
     * of their own.
     */
    public String wifiId;

    public RomStatus wifiRomStatus;
    // 最新
    public String wifiRomNewVer;
    // 当前
    public String wifiRomCurVer;
    public long wifiRomTime;
    public String wifiRomChangeLog;

    @Override
    public String toString() {
        // Lists every field for logging, the device block first and then the wifi block.
        return "RomCheckEntity{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceRomStatus=" + deviceRomStatus +
                ", deviceRomNewVer='" + deviceRomNewVer + '\'' +
                ", deviceRomCurVer='" + deviceRomCurVer + '\'' +
                ", deviceRomTime=" + deviceRomTime +
                ", deviceRomChangeLog='" + deviceRomChangeLog + '\'' +
                ", downUrl=" + downUrl + '\'' +
                ",romMd5=" + romMd5 + '\'' +
                ", wifiId='" + wifiId + '\'' +
                ", wifiRomStatus=" + wifiRomStatus +
                ", wifiRomNewVer='" + wifiRomNewVer + '\'' +
                ", wifiRomCurVer='" + wifiRomCurVer + '\'' +
                ", wifiRomTime=" + wifiRomTime +
                ", wifiRomChangeLog='" + wifiRomChangeLog + '\'' +
                '}';
    }
}
