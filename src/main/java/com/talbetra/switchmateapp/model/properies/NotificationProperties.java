/*
 * Keeps a set of device ids with a needToSync flag. Every add, remove or clear that actually
 * changes the set raises the flag. Only setNeedToSync lowers it again.
 */
package com.talbetra.switchmateapp.model.properies;

import android.support.v4.util.ArraySet;

import java.util.Set;

public class NotificationProperties {

     private Set<String> deviceIds = new ArraySet<>();
     private boolean needToSync;

    /**
     * Set.add returns false for an id already present, so a duplicate leaves the flag as it was.
     */
    public void addDeviceId(String deviceId) {
        if (deviceIds.add(deviceId)) {
            this.needToSync = true;
        }
    }

    /**
     * Clearing an already empty set changes nothing, so the flag is not raised.
     */
    public void clear() {
        if (!deviceIds.isEmpty()) {
            deviceIds.clear();
            this.needToSync = true;
        }
    }

    public Set<String> getDeviceIds() {
        return deviceIds;
    }

    public void initIfNeeded() {
        if (deviceIds == null) {
            deviceIds = new ArraySet<>();
        }
    }

    public boolean isNeedToSync() {
        return needToSync;
    }

    public void removeDeviceId(String notificationId) {
        if (deviceIds.remove(notificationId)) {
            needToSync = true;
        }

    }

    public void setNeedToSync(boolean needToSync) {
        this.needToSync = needToSync;
    }

}
