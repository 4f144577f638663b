/*
 * Tracks device ids waiting for a cloud update or removal in two sets, plus an initial-sync flag.
 * The add, remove and get methods use the sets directly. So initIfNeeded must run first whenever a
 * set field might be null.
 */
package com.talbetra.switchmateapp.model.properies;

import android.support.v4.util.ArraySet;

import java.util.Set;

public class CloudSyncProperties {

    private boolean initSync;
    private Set<String> devicesToUpdate = new ArraySet<>();
    private Set<String> devicesToRemove = new ArraySet<>();

    /**
     * Adding an id that is already queued keeps a single entry.
     */
    public void addDeviceToRemove(String deviceId) {
        devicesToRemove.add(deviceId);
    }

    public void addDeviceToUpdate(String deviceId) {
        devicesToUpdate.add(deviceId);
    }

    /**
     * Returns the live set, not a copy, so callers that change it change the pending queue itself.
     */
    public Set<String> getDevicesToRemove() {
        return devicesToRemove;
    }

    public Set<String> getDevicesToUpdate() {
        return devicesToUpdate;
    }

    public void initIfNeeded() {
        if (devicesToUpdate == null) {
            devicesToUpdate = new ArraySet<>();
        }
        if (devicesToRemove == null) {
            devicesToRemove = new ArraySet<>();
        }
    }

    public boolean isInitSync() {
        return initSync;
    }

    public void removeDeviceToRemove(String deviceId) {
        devicesToRemove.remove(deviceId);
    }

    public void removeDeviceToUpdate(String deviceId) {
        devicesToUpdate.remove(deviceId);
    }

    public void setInitSync(boolean initSync) {
        this.initSync = initSync;
    }
}
