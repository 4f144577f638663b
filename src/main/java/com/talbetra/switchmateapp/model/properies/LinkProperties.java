package com.talbetra.switchmateapp.model.properies;

import a.b.e.f.b_2;

import java.util.Set;

public class LinkProperties {

    private Set<String> cubesToUnlink = new b_2<>();
    private Set<String> doorbellsToLink = new b_2<>();
    private boolean massiveDoorbellLinking;

    public void addCubeToUnlink(String deviceId) {
        cubesToUnlink.add(deviceId);
    }

    /**
     * Ignored while massive linking is on, so no individual doorbells queue up during it.
     */
    public void addDoorbellsToLink(String deviceId) {
        if (!massiveDoorbellLinking) {
            doorbellsToLink.add(deviceId);
        }
    }

    public Set<String> getCubesToUnlink() {
        return cubesToUnlink;
    }

    /**
     * Returns the live set, so changes made through it alter this object.
     */
    public Set<String> getDoorbellsToLink() {
        return doorbellsToLink;
    }

    public void initIfNeeded() {
        if (cubesToUnlink == null) {
            cubesToUnlink = new b_2<>();
        }
        if (doorbellsToLink == null) {
            doorbellsToLink = new b_2<>();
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
     * Turning massive linking on first drops every queued doorbell. Turning it off later does not
     * restore them, and the set stays empty.
     */
    public void setMassiveDoorbellLinking(boolean massiveDoorbellLinking) {
        if (massiveDoorbellLinking) {
            doorbellsToLink.clear();
        }
        this.massiveDoorbellLinking = massiveDoorbellLinking;
    }

}
