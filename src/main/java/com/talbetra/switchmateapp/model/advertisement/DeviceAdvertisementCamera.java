/*
 * Models a camera advertisement whose parsing keeps only the common fields filled by the base
 * class.
 */
package com.talbetra.switchmateapp.model.advertisement;

import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementCamera;

public class DeviceAdvertisementCamera extends DeviceAdvertisement {

    @Override
    public void parseAdvertisementData(AdvertisementData data) {
        super.parseAdvertisementData(data);
        // The cast checks that the sub-advertisement is camera data and throws ClassCastException
        // for another type; a null sub-advertisement returns early with the base fields as parsed.
        final SubAdvertisementCamera subAdvertisement = (SubAdvertisementCamera) data.getSubAdvertisement();
        if (subAdvertisement == null) {
            return;
        }
    }

    @Override
    public String toString() {
        return "DeviceAdvertisementCamera {" +
                "\nvisibilityHolder=" + visibilityHolder +
                ",\n enabled=" + enabled +
                ",\n battery=" + battery +
                "\n}";
    }
}
