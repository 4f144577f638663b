/*
 * Models an older light advertisement with one channel and an inverted flag, both read from its
 * own sub-advertisement; DeviceAdvertisementLight can be created from it.
 */
package com.talbetra.switchmateapp.model.advertisement;

import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementLightOld;

public class DeviceAdvertisementLightOld extends DeviceAdvertisement {

    private boolean inverted;

    @Override
    public boolean isEnabled() {
        // This class writes only channel 0, so checking channel 1 as the base does would make the
        // device always look off.
        return super.isEnabled(0);
    }

    public boolean isInverted() {
        return inverted;
    }

    @Override
    public void parseAdvertisementData(AdvertisementData data) {
        super.parseAdvertisementData(data);
        final SubAdvertisementLightOld subAdvertisement = (SubAdvertisementLightOld) data.getSubAdvertisement();
        if (subAdvertisement == null) {
            return;
        }
        // The battery and time sync flag from the sub-advertisement overwrite the values the base
        // parse just took from the outer data, so these lines must stay after the super call.
        timeSyncNeeded = subAdvertisement.isTimeSyncNeeded();
        battery = subAdvertisement.getBattery();
        inverted = subAdvertisement.isInverted();
        setEnabled(subAdvertisement.isEnabledOne());
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    @Override
    public String toString() {
        return "DeviceAdvertisement {" +
                "\nvisibilityHolder=" + visibilityHolder +
                ",\n enabled=" + enabled +
                ",\n battery=" + battery +
                ",\n inverted=" + inverted +
                "\n}";
    }
}
