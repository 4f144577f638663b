/*
 * Serializable holder of an app update offer: version, download url, fileMD5, updateInfo and
 * updateTime. All five are strings with a getter and setter each and no checks.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * The newest app version the platform offers, with where to download it.
 */
public class ClientUpdateInfo implements Serializable {

    /**
     * Kept at 1, so serialized instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String version;
    private String url;
    /**
     * Stores the digest as given; nothing here checks a file against it.
     */
    private String fileMD5;
    private String updateInfo;
    /**
     * Kept as text as received; nothing here parses it into a date.
     */
    private String updateTime;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
