/*
 * Holds, for one device, the installed and the newest firmware, whether an upgrade is due, and its
 * upgrade type, as plain fields with getters and setters.
 */
package com.velravik.firmupgrade.entity;

/**
 * A device's current and newest firmware, and how it is upgraded.
 */
public class DevFirmwaveInfo {
    private String deviceId;
    /**
     * Public as well as wrapped by a getter and setter; both reach the same value.
     */
    public FirmwaveInfo currentFirmwaveInfo;
    /**
     * Has a setter but no getter here, so readers use the public field.
     */
    public FirmwaveInfo newestFirmwaveInfo;
    private boolean needUpgrade;
    private int upgradeType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public FirmwaveInfo getCurrentFirmwaveInfo() {
        return currentFirmwaveInfo;
    }

    public void setCurrentFirmwaveInfo(FirmwaveInfo currentFirmwaveInfo) {
        this.currentFirmwaveInfo = currentFirmwaveInfo;
    }

    public void setNewestFirmwaveInfo(FirmwaveInfo newestFirmwaveInfo) {
        this.newestFirmwaveInfo = newestFirmwaveInfo;
    }

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }
}
