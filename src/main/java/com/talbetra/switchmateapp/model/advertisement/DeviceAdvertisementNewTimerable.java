/*
 * Base for advertisements that carry timer and welcome home flags for channel one; subclasses fill
 * these fields while parsing.
 */
package com.talbetra.switchmateapp.model.advertisement;

public abstract class DeviceAdvertisementNewTimerable extends DeviceAdvertisement {

    protected boolean timerOneOneState;
    protected boolean timerOneTwoState;
    protected boolean welcomeHomeOnewState;

    @Override
    public String toString() {
        return "DeviceAdvertisementNewTimerable {" +
                "\nvisibilityHolder=" + visibilityHolder +
                ",\n enabled=" + enabled +
                ",\n battery=" + battery +
                "\n}";
    }
}
