/*
 * Queues cube ids to unlink and doorbell ids to link. A mass-linking flag suppresses the
 * individual doorbell queue, so single doorbell ids are neither added nor kept while it is on.
 * initIfNeeded restores null sets before other calls use them.
 */
package com.talbetra.switchmateapp.model.properies;

import android.support.v4.util.ArraySet;

import java.util.Set;

public class LinkProperties {

    private Set<String> cubesToUnlink = new ArraySet<>();
    private Set<String> doorbellsToLink = new ArraySet<>();
    private boolean massiveDoorbellLinking;

    public void addCubeToUnlink(String deviceId) {
        cubesToUnlink.add(deviceId);
    }

    /**
     * While massiveDoorbellLinking is true the id is silently dropped, not queued for later.
     */
    public void addDoorbellsToLink(String deviceId) {
        if (!massiveDoorbellLinking) {
            doorbellsToLink.add(deviceId);
        }
    }

    public Set<String> getCubesToUnlink() {
        return cubesToUnlink;
    }

    public Set<String> getDoorbellsToLink() {
        return doorbellsToLink;
    }

    public void initIfNeeded() {
        if (cubesToUnlink == null) {
            cubesToUnlink = new ArraySet<>();
        }
        if (doorbellsToLink == null) {
            doorbellsToLink = new ArraySet<>();
        }
    }

    public boolean isMassiveDoorbellLinking() {
        return massiveDoorbellLinking;
    }

    public void removeCubeToUnlink(String deviceId) {
        cubesToUnlink.remove(deviceId);
    }

    public void removeDoorbellsToLink(String deviceId) {
        doorbellsToLink.remove(deviceId);
    }

    /**
     * Turning the flag on first empties the doorbell queue. Turning it off again does not bring
     * back ids that were cleared or dropped while it was on.
     */
    public void setMassiveDoorbellLinking(boolean massiveDoorbellLinking) {
        if (massiveDoorbellLinking) {
            doorbellsToLink.clear();
        }
        this.massiveDoorbellLinking = massiveDoorbellLinking;
    }

}
