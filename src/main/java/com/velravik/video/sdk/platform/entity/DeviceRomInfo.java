/*
 * Serializable record of a device's firmware state: current and newest version strings, the
 * upgrade package's download URL and MD5, a change log, a creation time and an upgrade flag.
 * Fields are filled through setters and read back through getters. Nothing here compares the two
 * versions, so needUpdate holds only what a caller set.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * 裸平台设备固件版本信息
 */
public class DeviceRomInfo implements Serializable {
    /**
     * Fixed serialVersionUID keeps serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 2523761413057349396L;

    private String deviceId;
    private String currentRomVersion;
    private String newestRomVersion;
    /**
     * Exposed as getDownloadUrl/setDownloadUrl rather than under the field name.
     */
    private String downUrl;
    private String fileMd5;

    private String romLog;

    /**
     * Stored as a raw long, 0 until set; no unit is checked or converted here.
     */
    private long createTime;
    /**
     * Read through needUpdate() rather than a get- or is-prefixed getter, and false by default.
     */
    private boolean needUpdate;

    /**
     * 升级标识    true , 存在新的版本可以升级
     */
    public boolean needUpdate() {
        return needUpdate;
    }


    public long getCreateTime() {
        return createTime;
    }


    public String getCurrentRomVersion() {
        return currentRomVersion;
    }


    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 升级包下载路径
     */
    public String getDownloadUrl() {
        return downUrl;
    }


    public String getFileMd5() {
        return fileMd5;
    }

    /**
     * 最新固件版本信息
     */
    public String getNewestRomVersion() {
        return newestRomVersion;
    }


    /**
     * 每次新版本更新内容
     */
    public String getRomLog() {
        return romLog;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public void setCurrentRomVersion(String currentRomVersion) {
        this.currentRomVersion = currentRomVersion;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setDownloadUrl(String downUrl) {
        this.downUrl = downUrl;
    }


    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    /**
     * 升级标识    true , 存在新的版本可以升级
     */
    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }


    public void setNewestRomVersion(String newestRomVersion) {
        this.newestRomVersion = newestRomVersion;
    }


    public void setRomLog(String romLog) {
        this.romLog = romLog;
    }


}
