/*
 * Placeholder payload view for doorbells that reads nothing from its data, so any payload, null
 * included, is accepted.
 */
package com.talbetra.switchmateapp.data.connectivity.advertisement;

public class SubAdvertisementDoorbell implements SubAdvertisement {
    SubAdvertisementDoorbell(byte[] data) {

    }

    @Override
    public String toString() {
        return "SubAdvertisementDoorbell{}";
    }
}
