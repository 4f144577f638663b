/*
 * Models a light advertisement by decoding the extended light sub-advertisement into the inherited
 * timer and welcome home flags and into channel 0.
 */
package com.talbetra.switchmateapp.model.advertisement;

import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementLight;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementLightExtended;

public class DeviceAdvertisementBrigh extends DeviceAdvertisementNewTimerable {

    @Override
    public boolean isEnabled() {
        return super.isEnabled(0);
    }

    @Override
    public void parseAdvertisementData(AdvertisementData data) {
        super.parseAdvertisementData(data);
        // The cast needs a SubAdvertisementLightExtended or null; null passes the cast and is
        // handled below, and any other subtype throws ClassCastException.
        final SubAdvertisementLight subAdvertisement = (SubAdvertisementLightExtended) data.getSubAdvertisement();
        if (subAdvertisement == null) {
            return;
        }
        timerOneOneState = subAdvertisement.isTimerOneOneState();
        timerOneTwoState = subAdvertisement.isTimerOneTwoState();
        welcomeHomeOnewState = subAdvertisement.isWelcomeHomeOneState();
        setEnabled(subAdvertisement.isEnabledOne());
    }
}
