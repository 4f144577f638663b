/*
 * Models a single-channel light advertisement that reads timer, welcome home and on/off state from
 * the light sub-advertisement. It can also be built from an older light advertisement.
 */
package com.talbetra.switchmateapp.model.advertisement;

import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementLight;

public class DeviceAdvertisementLight extends DeviceAdvertisementNewTimerable {

    public DeviceAdvertisementLight() {

    }

    @Override
    public boolean isEnabled() {
        // Single channel like Brigh and LightOld; the two-channel base check would always see
        // channel 1 as false.
        return super.isEnabled(0);
    }

    @Override
    public void parseAdvertisementData(final AdvertisementData data) {
        super.parseAdvertisementData(data);
        final SubAdvertisementLight subAdvertisement = (SubAdvertisementLight) data.getSubAdvertisement();
        if (subAdvertisement == null) {
            return;
        }
        timerOneOneState = subAdvertisement.isTimerOneOneState();
        timerOneTwoState = subAdvertisement.isTimerOneTwoState();
        welcomeHomeOnewState = subAdvertisement.isWelcomeHomeOneState();
        setEnabled(subAdvertisement.isEnabledOne());
    }

    /**
     * Carries over the enabled state, battery, time sync flag and the visibility holder object
     * itself, so both advertisements share one visibility afterwards. rssi and settingsVersion
     * stay 0 and the timer flags stay false.
     */
    public DeviceAdvertisementLight(final DeviceAdvertisementLightOld oldAdvertisement) {
        super();
        setEnabled(oldAdvertisement.isEnabled());
        setBattery(oldAdvertisement.getBattery());
        setVisibilityHolder(oldAdvertisement.getVisibilityHolder());
        setTimeSyncNeeded(oldAdvertisement.isTimeSyncNeeded());
    }
}
