/*
 * Placeholder payload view for ZIP devices that ignores its data, so null is accepted.
 */
package com.talbetra.switchmateapp.data.connectivity.advertisement;

public class SubAdvertisementZip implements SubAdvertisement {
    SubAdvertisementZip(byte[] data) {

    }

    @Override
    public String toString() {
        return "SubAdvertisementZip{}";
    }
}
