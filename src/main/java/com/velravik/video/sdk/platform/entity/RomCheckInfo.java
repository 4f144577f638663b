/*
 * Serializable result of a firmware check for one device: current and newest version strings, an
 * update flag, the package's download URL and MD5, a change log and a creation time. Values are
 * set and read through plain accessors. Nothing here compares the two versions, so hasUpdate
 * reports only what a caller set and is false by default.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

public class RomCheckInfo implements Serializable {

    protected String changeLog;
    protected long createTime;
    protected String currentRomVersion;
    protected String deviceId;
    /**
     * Exposed as getDownloadUrl/setDownloadUrl rather than under the field name.
     */
    protected String downUrl;
    protected String fileMd5;
    protected boolean hasUpdate;
    protected String newestRomVersion;

    public RomCheckInfo() {
    }

    public String getChangeLog() {
        return changeLog;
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

    public String getDownloadUrl() {
        return downUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getNewestRomVersion() {
        return newestRomVersion;
    }

    /**
     * Reads the hasUpdate field; the is prefix added to the field name gives the doubled form
     * isHasUpdate.
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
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

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setNewestRomVersion(String newestRomVersion) {
        this.newestRomVersion = newestRomVersion;
    }
}
