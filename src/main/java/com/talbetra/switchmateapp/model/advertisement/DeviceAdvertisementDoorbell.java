/*
 * Models a doorbell advertisement; parsing sets only the common base fields, and the enabled
 * channels stay as they were.
 */
package com.talbetra.switchmateapp.model.advertisement;

import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementDoorbell;

public class DeviceAdvertisementDoorbell extends DeviceAdvertisement {


    @Override
    public void parseAdvertisementData(AdvertisementData data) {
        super.parseAdvertisementData(data);
        // The cast checks that the sub-advertisement is doorbell data and throws
        // ClassCastException for another type; a null sub-advertisement returns early with the
        // base fields as parsed.
        final SubAdvertisementDoorbell subAdvertisement = (SubAdvertisementDoorbell) data.getSubAdvertisement();
        if (subAdvertisement == null) {
            return;
        }
    }


    @Override
    public String toString() {
        return "DeviceAdvertisementZip {" +
                "\nvisibilityHolder=" + visibilityHolder +
                ",\n enabled=" + enabled +
                ",\n battery=" + battery +
                "\n}";
    }
}
