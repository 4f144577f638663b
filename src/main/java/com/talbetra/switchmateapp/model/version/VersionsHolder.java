/*
 * Keeps the minimum-required and latest firmware versions plus the list of available ones.
 * minRequiredDef remembers the last value set through the constructor or setMinRequired.
 * setMinRequiredDebug changes only the current minimum, and toDefault restores the remembered one.
 */
package com.talbetra.switchmateapp.model.version;

import java.util.List;

public class VersionsHolder {
    private Version minRequired;
    private Version minRequiredDef;
    private Version latest;
    private List<Version> availableVersions;

    public VersionsHolder(Version minRequired, Version latest, List<Version> versions) {
        this.minRequired = minRequired;
        this.minRequiredDef = minRequired;
        this.latest = latest;
        availableVersions = versions;
    }

    public List<Version> getAvailableVersions() {
        return availableVersions;
    }

    public Version getLatest() {
        return latest;
    }

    public Version getMinRequired() {
        return minRequired;
    }

    public boolean needInitialize() {
        // The available-versions list is not checked, so it may still be null when this returns
        // false.
        return minRequired == null || minRequiredDef == null || latest == null;
    }

    public void setAvailableVersions(List<Version> availableVersions) {
        this.availableVersions = availableVersions;
    }

    public void setLatest(Version latest) {
        this.latest = latest;
    }

    public void setMinRequired(Version minRequired) {
        this.minRequired = minRequired;
        this.minRequiredDef = minRequired;
    }

    public void setMinRequiredDebug(Version minRequired) {
        this.minRequired = minRequired;
    }

    public void toDefault(){
        minRequired = minRequiredDef;
    }
}
