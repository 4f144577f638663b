/*
 * Describes one firmware: its version, change log and type, plus its file's local path, MD5 and
 * download URL, as fields and accessors.
 */
package com.velravik.firmupgrade.entity;

/**
 * One firmware: version, change log, type, and where its file is.
 */
public class FirmwaveInfo {
    /**
     * romVersion and romChangeLog have setters only, so they are read through the public fields.
     */
    public String romVersion;
    public String romChangeLog;
    public int fwType;
    private String filePath;
    /**
     * A hex MD5 string of the kind FirmUtil.checkFileMd5 compares against a file, ignoring case.
     */
    private String romMd5;
    private String romUrl;

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setRomChangeLog(String romChangeLog) {
        this.romChangeLog = romChangeLog;
    }

    public int getFwType() {
        return fwType;
    }

    public void setFwType(int fwType) {
        this.fwType = fwType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getRomMd5() {
        return romMd5;
    }

    public void setRomMd5(String romMd5) {
        this.romMd5 = romMd5;
    }

    public String getRomUrl() {
        return romUrl;
    }

    public void setRomUrl(String romUrl) {
        this.romUrl = romUrl;
    }
}
